/*
 * Turns each document element of the bundled asset into a DocumentTheme with its id and its page
 * theme ids, and adds it to the ThemeManager singleton.
 */
package com.dorlanex.handyNote.resource.themeManage;

import com.dorlanex.core.util.StringUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled document themes into ThemeManager. pageIds "p1;p2" names the page themes
 * of a document.
 */
public class DocumentParse {
	public static final String PATH = "themes/documents.xml";
	public static final String TAG = "document";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				DocumentTheme bean = new DocumentTheme();
				bean.id = parser.getAttributeValue(null, "id");
				String pageIds = parser.getAttributeValue(null, "pageIds");
				// A missing or blank pageIds leaves the array null. Otherwise "p1;p2" becomes two
				// ids, and a trailing ";" adds no empty entry.
				if (!StringUtils.isNull(pageIds)) {
					bean.pageIds = pageIds.split(";");
				}
				ThemeManager.getInstance().addDocumentBean(bean);
			}
		});
	}
}
