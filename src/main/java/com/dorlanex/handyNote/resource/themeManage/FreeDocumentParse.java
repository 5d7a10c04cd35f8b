/*
 * Collects every document element's id and version into a fresh bean. The bean goes onto
 * ThemeManager only when the whole asset parsed; for a duplicate id, the later version wins.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled free document themes, each id with its version, into ThemeManager's
 * mFreeDocumentBean.
 */
public class FreeDocumentParse {
	public static final String PATH = "themes/freeDocuments.xml";
	public static final String TAG = "document";

	public static boolean parse() {
		final FreeDocumentBean bean = new FreeDocumentBean();
		boolean success = ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				bean.versions.put(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "version"));
			}
		});
		// On failure the previous mFreeDocumentBean stays, so a half-read asset never replaces it.
		if (success) {
			ThemeManager.getInstance().mFreeDocumentBean = bean;
		}
		return success;
	}
}
