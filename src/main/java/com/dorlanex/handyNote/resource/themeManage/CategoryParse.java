/*
 * Reads the document theme categories. It also supplies the read helper that the page, shape and
 * symbol category parsers reuse, so all four kinds get their ids the same way.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled document theme categories into ThemeManager.
 */
public class CategoryParse {
	public static final String PATH = "themes/categorys.xml";
	public static final String TAG = "category";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				ThemeManager.getInstance().addCategoryBean(CategoryParse.read(parser, new CategoryBean()));
			}
		});
	}

	/**
	 * Fills a category of any kind from its element: id, and parentId, which roots lack.
	 */
	static <T extends CategoryBean> T read(XmlPullParser parser, T bean) {
		bean.id = parser.getAttributeValue(null, "id");
		// getAttributeValue gives null when parentId is absent, and that null marks a root.
		bean.parentId = parser.getAttributeValue(null, "parentId");
		return bean;
	}
}
