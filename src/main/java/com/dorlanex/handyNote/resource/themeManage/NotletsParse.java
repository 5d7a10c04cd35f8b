/*
 * Reads notlet XML, either the bundled asset or text supplied with a source package name, using a
 * pull parser. Each <notlet> start tag becomes a NotletBean that is filled from the tag's
 * attributes and registered with ThemeManager immediately. Text inside a later non-notlet tag then
 * overwrites that bean's desc. The static bean field carries the current notlet between parser
 * events and is shared by all calls.
 */
package com.dorlanex.handyNote.resource.themeManage;

import com.dorlanex.core.util.StringUtils;
import com.dorlanex.handyNote.resource.utils.PluginUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *xml文件解析解析工具 
 */
public class NotletsParse {
	
	public static final String PATH = "themes/notlets.xml";
	public static final String FILENAME = "notlets.xml";
	public static final String TAG_DOCUMENT = "notlet";
	public static final String TAG_DESC = "desc";
	
	/**
	 * Stays non-null from one <notlet> tag until the next one or the end of parsing, so tags
	 * between notlets also write into the previous bean.
	 */
	private static NotletBean bean;

	/**
	 * Failure to open the asset, or any exception escaping it, gives false without a stack trace.
	 */
	public static boolean parse() {
		try {
			return parse(ThemeManager.getInstance().ctx.getAssets().open(
					PATH));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Any exception, including a null content string, is printed and gives false.
	 */
	public static boolean parse(String content, String sourcePackageName) {
		boolean success = false;
		try {
			InputStream inputStream = new ByteArrayInputStream(content.getBytes());
			success = parse(inputStream, sourcePackageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	private static boolean parse(InputStream inputStream) {
		return parse(inputStream, null);
	}
	
	/**
	 * Returns true whenever END_DOCUMENT is reached, even if no notlet tag was found; beans
	 * registered before a parse error stay registered.
	 */
	private static boolean parse(InputStream inputStream, String sourcePackageName) {
		if (inputStream == null) {
			return false;
		}
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(inputStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			boolean isDocumentEnd = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !isDocumentEnd) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if (tagName.equals(TAG_DOCUMENT)) {
						
						String resourceId = xmlPullParser.getAttributeValue(null, "resourceId");
						String version = xmlPullParser.getAttributeValue(null, "version");
						String id = xmlPullParser.getAttributeValue(null, "id");
						String cate = xmlPullParser.getAttributeValue(null, "cate");
						String name = xmlPullParser.getAttributeValue(null, "name");
						String desc = xmlPullParser.getAttributeValue(null, "desc");
						String resourceType = xmlPullParser.getAttributeValue(null, "resourceType");
						String settingId = xmlPullParser.getAttributeValue(null, "settingId");
						String singleClassName = xmlPullParser.getAttributeValue(null, "singleClassName");
						String initClass = xmlPullParser.getAttributeValue(null, "initClass");
						boolean disable = PluginUtil.parseBoolean(xmlPullParser.getAttributeValue(null, "disable"), false);
						boolean webapp = PluginUtil.parseBoolean(xmlPullParser.getAttributeValue(null, "webapp"), false);
						int sort = PluginUtil.parseInt(xmlPullParser.getAttributeValue(null, "sort"), 0);
						int width = PluginUtil.parseInt(xmlPullParser.getAttributeValue(null, "width"), 0);
						int height = PluginUtil.parseInt(xmlPullParser.getAttributeValue(null, "height"), 0);
						
						bean = new NotletBean();
						if (!StringUtils.isNull(cate)) {
							// Example: cate "a;b" gives categories {"a","b"}, while the unsplit
							// string "a;b" is stored as catid.
							String[] cates = cate.split(";");
							bean.setCategorys(cates);
						}
						bean.setDisable(disable);
						bean.setWebapp(webapp);
						bean.setSort(sort);
						bean.setId(id);
						bean.setCatid(cate);
						bean.setName(name);
						bean.setDesc(desc);
						bean.setResourceId(resourceId);
						bean.setResourceType(resourceType);
						bean.setSettingId(settingId);
						bean.setSingleClassName(singleClassName);
						if (initClass != null) {
							bean.setInitClassName(initClass);
						}
						bean.setWidth(width);
						bean.setHeight(height);
						bean.setVersion(version);
						
						bean.setSourcePackageName(sourcePackageName);
						
						// Registration happens at the start tag, so a desc read from child text
						// afterwards is set on this same object.
						ThemeManager.getInstance().addNotletBean(bean);
					} else {
						if (bean != null) {
							// text of any child tag is taken as the description
							int type = xmlPullParser.nextToken();
							if (type == XmlPullParser.TEXT) {
								String tagValue = xmlPullParser.getText();
								bean.setDesc(tagValue);
							}
						}
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Clearing bean keeps the next parse from writing desc text into this run's last bean;
			// the stream is closed on every path.
			bean = null;
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}

	}
	
}
