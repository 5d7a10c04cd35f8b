/*
 * Hands each background element of the bundled asset to a reader that builds a bean with its id
 * and adds it to the ThemeManager singleton. parse returns ThemeXmlParse's success flag, and a
 * missing id attribute gives null.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled note backgrounds into ThemeManager.
 */
public class BackgroundParse {
	public static final String PATH = "themes/backgrounds.xml";
	public static final String TAG = "background";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				BackgroundBean bean = new BackgroundBean();
				bean.id = parser.getAttributeValue(null, "id");
				ThemeManager.getInstance().addBackgroundBean(bean);
			}
		});
	}
}
