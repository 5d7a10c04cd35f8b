/*
 * Reads notlet elements from an XML file with an XmlPullParser and adds one WebappBean per element
 * to the caller's set. The public parse opens the file and hands the stream to the private parse.
 * That method walks the events to the end of the document, builds a bean from each notlet's
 * attributes, and lets the text of any other element replace the current bean's description. The
 * bean being filled sits in a static field so later events can reach it, and it is cleared when
 * parsing ends.
 */
package com.dorlanex.handyNote.resource.themeManage;

import com.dorlanex.core.util.StringUtils;
import com.dorlanex.handyNote.resource.utils.PluginUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class WebappParse {
	public static final String TAG_DOCUMENT = "notlet";
	public static final String TAG_DESC = "desc";
	private static WebappBean bean;

    
    /**
     * Returns false when the file cannot be opened or any other exception escapes; the exception
     * itself is discarded.
     */
    public static boolean parse(String filePath, HashSet<WebappBean> list){
		boolean success = false;

		try {
			// 创建文档
			InputStream inputStream = new FileInputStream(new File(filePath));

			success = parse(inputStream, list);
		} catch (Exception e) {

		}

		return success;
	}

    /**
     * Returns true only if the whole document was read without an exception; beans added before a
     * failure stay in the set. The stream is closed in every case.
     */
    private static boolean parse(InputStream inputStream,  HashSet<WebappBean> list) {
		boolean success = false;
		if (inputStream == null)
			return success;

		try {
			// 初始化pull解析器
			XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
			pullFactory.setNamespaceAware(true);
			XmlPullParser pullParser = pullFactory.newPullParser();
			
			pullParser.setInput(inputStream,"UTF-8");

			boolean canReadChoice = false;
			int event = pullParser.getEventType();

			// 读取每一个节点，直到文档末尾
			while ((event != XmlPullParser.END_DOCUMENT) && !canReadChoice) {
				
				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					// 获取节点名字
					String nodeName = pullParser.getName();
					if (nodeName.equals(TAG_DOCUMENT)) {
						String resourceId = pullParser.getAttributeValue(null, "resourceId");
						
						String version = pullParser.getAttributeValue(null, "version");
						String id = pullParser.getAttributeValue(null, "id");
						String cate = pullParser.getAttributeValue(null, "cate");
						String name = pullParser.getAttributeValue(null, "name");
						String desc = pullParser.getAttributeValue(null, "desc");
						String resourceType =  pullParser.getAttributeValue(null, "resourceType");
						String settingId =  pullParser.getAttributeValue(null, "settingId");
						String singleClassName = pullParser.getAttributeValue(null, "singleClassName");
						String initClass = pullParser.getAttributeValue(null, "initClass");
						// Flags and numbers go through PluginUtil with defaults of false for
						// disable and webapp and 0 for sort, width and height.
						boolean disable = PluginUtil.parseBoolean(pullParser.getAttributeValue(null, "disable"), false);
						boolean webapp =  PluginUtil.parseBoolean(pullParser.getAttributeValue(null, "webapp"), false);
						int sort = PluginUtil.parseInt(pullParser.getAttributeValue(null, "sort"), 0);
						
						int width = PluginUtil.parseInt(pullParser.getAttributeValue(null, "width"), 0);
						int height = PluginUtil.parseInt(pullParser.getAttributeValue(null, "height"), 0);
						
						// A fresh bean replaces the previous one, so any following child text is
						// attached to this notlet.
						bean = new WebappBean();
						// For example, cate "a;b" becomes categorys {"a","b"}. A cate that
						// StringUtils.isNull reports as missing leaves categorys unset, which
						// isInCategory treats as matching everything.
						if(!StringUtils.isNull(cate))
							bean.setCategorys(cate.split(";"));
						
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
						if(initClass != null)
							bean.setInitClassName(initClass);
						bean.setWidth(width);
						bean.setHeight(height);
						bean.setVersion(version);
						// HashSet.add keeps the first bean with a given id. A later notlet with
						// the same id is not added, though its child text still goes to that
						// unadded bean.
						if(list != null)
							list.add(bean);
						
					} else {
						 // Any element other than notlet, not only TAG_DESC, is treated as a
						 // description: if its first token is text, it overwrites the desc
						 // attribute. The bean already in the set sees the change, because hashing
						 // uses only id.
						 if(bean != null){
						       int type = pullParser.nextToken(); // Needed to get all of the text
						          if (type == XmlPullParser.TEXT) {
						            String text = pullParser.getText();
						            bean.setDesc(text);
						          }
						}
					}
					break;

				default:
					break;
				}
				
				event = pullParser.next();
			}
			success = true;

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			// Cleared even on failure, so the next call cannot attach text to a bean from this
			// file.
			bean = null;
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return success;
	}


}
