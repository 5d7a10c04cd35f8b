/*
 * Feeds each cover element of the bundled asset to the ThemeManager singleton as a CoverBean that
 * carries only its id, and reports whether the asset parsed.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled note covers into ThemeManager.
 */
public class CoverParse {
	public static final String PATH = "themes/covers.xml";
	public static final String TAG = "cover";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				CoverBean bean = new CoverBean();
				bean.id = parser.getAttributeValue(null, "id");
				ThemeManager.getInstance().addCoverBean(bean);
			}
		});
	}
}
