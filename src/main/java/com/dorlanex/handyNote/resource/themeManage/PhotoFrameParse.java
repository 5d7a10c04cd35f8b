/*
 * Feeds each photoFrame element of the bundled asset to the ThemeManager singleton as a
 * PhotoFrameBean with only its id, and reports whether the asset parsed.
 */
package com.dorlanex.handyNote.resource.themeManage;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the bundled photo frames into ThemeManager.
 */
public class PhotoFrameParse {
	public static final String PATH = "themes/photoFrames.xml";
	public static final String TAG = "photoFrame";

	public static boolean parse() {
		return ThemeXmlParse.parse(PATH, TAG, new ThemeXmlParse.ElementReader() {
			@Override
			public void read(XmlPullParser parser) {
				PhotoFrameBean bean = new PhotoFrameBean();
				bean.id = parser.getAttributeValue(null, "id");
				ThemeManager.getInstance().addPhotoFrameBean(bean);
			}
		});
	}
}
