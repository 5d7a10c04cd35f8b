/*
 * Builds one ResourceVersionBean from the resource element's attributes and hands it to
 * ThemeManager. Each absent attribute stays null, which makes that package's unpack check false.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the versions of the bundled resource packages into ThemeManager.
 */
public class ResourceVersionParse {
	public static final String PATH = "themes/resourceVersion.xml";
	public static final String TAG = "resource";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				ResourceVersionBean bean = new ResourceVersionBean();
				bean.version = parser.getAttributeValue(null, "version");
				bean.symbol_version = parser.getAttributeValue(null, "symbol_version");
				bean.background_version = parser.getAttributeValue(null, "background_version");
				bean.cover_version = parser.getAttributeValue(null, "cover_version");
				bean.photoframe_version = parser.getAttributeValue(null, "photoframe_version");
				bean.free_documentTheme_version = parser.getAttributeValue(null, "free_documentTheme_version");
				// Runs once per matching element, so if there are several resource elements, the
				// last one set wins.
				ThemeManager.getInstance().setResourceVersionBean(bean);
			}
		});
	}
}
