/*
 * Reads the page theme category elements through CategoryParse.read, so each PageCategoryBean gets
 * its id and parentId, and adds them to the ThemeManager singleton.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled page theme categories into ThemeManager.
 */
public class PageCategoryParse {
	public static final String PATH = "themes/pageCategorys.xml";
	public static final String TAG = "category";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				ThemeManager.getInstance().addPageCategoryBean(CategoryParse.read(parser, new PageCategoryBean()));
			}
		});
	}
}
