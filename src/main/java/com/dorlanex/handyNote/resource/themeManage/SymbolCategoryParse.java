/*
 * Reads the symbol category elements through CategoryParse.read, so each SymbolCategoryBean gets
 * its id and parentId, and adds them to the ThemeManager singleton.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled symbol categories into ThemeManager.
 */
public class SymbolCategoryParse {
	public static final String PATH = "themes/symbolCategorys.xml";
	public static final String TAG = "category";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				ThemeManager.getInstance().addSymbolCategoryBean(CategoryParse.read(parser, new SymbolCategoryBean()));
			}
		});
	}
}
