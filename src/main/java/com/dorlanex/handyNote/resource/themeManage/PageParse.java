/*
 * Creates a PageTheme with only the id of each page element in the bundled asset and adds it to
 * the ThemeManager singleton; install stays false.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled page themes into ThemeManager.
 */
public class PageParse {
	public static final String PATH = "themes/pages.xml";
	public static final String TAG = "page";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				PageTheme bean = new PageTheme();
				bean.id = parser.getAttributeValue(null, "id");
				ThemeManager.getInstance().addPageBean(bean);
			}
		});
	}
}
