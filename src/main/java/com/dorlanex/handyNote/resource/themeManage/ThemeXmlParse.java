/*
 * Opens an asset through the ThemeManager singleton's context and walks it with a pull parser. The
 * reader is called at each start tag of the given name, so repeated or nested tags each get their
 * own call, and every other event is passed over.
 */
package com.dorlanex.handyNote.resource.themeManage;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The pull parsing that the theme parsers share: each element with the given tag in a bundled
 * XML asset under assets/themes/ is handed to the reader.
 */
class ThemeXmlParse {

	interface ElementReader {
		void read(XmlPullParser parser);
	}

	/**
	 * A missing or unreadable asset yields false and leaves things as they were.
	 */
	static boolean parse(String path, String tag, ElementReader reader) {
		try (InputStream inputStream = ThemeManager.getInstance().ctx.getAssets().open(path)) {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(inputStream, "UTF-8");
			// The readers here only read attributes, leaving the parser at the start tag so that
			// next() moves on from there.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals(tag)) {
					reader.read(parser);
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
