/*
 * Loads shape categories from a bundled XML file: ThemeXmlParse walks it, and each category
 * element becomes a ShapeCategoryBean added to ThemeManager.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled shape categories into ThemeManager.
 */
public class ShapeCategoryParse {
	public static final String PATH = "themes/shapeCategorys.xml";
	public static final String TAG = "category";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				// A new bean is built for each element, so each gets its own object.
				ThemeManager.getInstance().addShapeCategoryBean(CategoryParse.read(parser, new ShapeCategoryBean()));
			}
		});
	}
}
