/*
 * Holds the description of one notlet resource: its identity, names and descriptions, categories,
 * size, version and flags. NotletsParse creates one per XML entry and fills it through the
 * setters. Most members are plain accessors, but a few derive results. getName picks a language by
 * locale, isInCategory filters by category, and isUpdate compares the version with the one
 * ThemeManager records for resourceId. registerWebapp merges this notlet's own webapp entry into
 * the shared notlets XML file, and toNotletBeanParcelable copies part of the state into a
 * NotletBeanParcelable.
 */
package com.dorlanex.handyNote.resource.themeManage;

import com.dorlanex.core.config.Paths;
import com.dorlanex.core.util.FileUtil;
import com.dorlanex.core.util.StringUtils;
import com.dorlanex.resource.NotletBeanParcelable;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class NotletBean extends SortBean {
	/**
	 * None of the FIELD_ key-name constants is read anywhere in this class.
	 */
	public static final String FIELD_ID = "id";
	public String id;

	public static final String FIELD_NAME = "name";
	public String name;
	
	public String name_en;

	public static final String FIELD_DESC = "desc";
	public String desc;
	
	public String desc_en;

	public static final String FIELD_CATEGORYS = "categorys";
	/**
	 * A null or empty array means the bean matches every category in isInCategory; NotletsParse
	 * leaves it null when the "cate" attribute is absent.
	 */
	public String[] categorys;

	public String resourceKey;

	public static final String FIELD_PREVIEWS = "previews";

	public static final String FIELD_VERSION = "version";
	public String version;

	public double price;

	// currency=0,表示人民币，1表示美元
	public int currency = 0;
	public boolean install;
	public boolean fromServer;

	public static final String FIELD_SHOW = "show";
	public boolean show;

	public boolean disable = false;
	public String singleClassName;

	// 装入哪个桌面的单个便签类
	public String initClassName;

	public String resourceId;

	public static final String FIELD_COVER = "cover";

	public String resourceType;

	public static final String FIELD_IAPREFRENCE = "iapRefrence";
	public String iapRefrence;
	
	public String catid;
	
	public int width, height;
	
	public boolean rc_bInstalled, rc_bFree, rc_bRecommand;
	
	public String rc_resourceName;
	
	/** 来自远程，且必须安装，安装包来源包名 */
	public String sourcePackageName;
	
	public String settingId;
	
	public boolean webapp = false;
	
	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getSettingId() {
		return settingId;
	}

	public void setSettingId(String settingId) {
		this.settingId = settingId;
	}

	public boolean isDisable() {
		return disable;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}

	public String getSingleClassName() {
		return singleClassName;
	}

	public void setSingleClassName(String singleClassName) {
		this.singleClassName = singleClassName;
	}

	public String getInitClassName() {
		return initClassName;
	}

	public void setInitClassName(String initClassName) {
		this.initClassName = initClassName;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isRc_bInstalled() {
		return rc_bInstalled;
	}

	public void setRc_bInstalled(boolean rc_bInstalled) {
		this.rc_bInstalled = rc_bInstalled;
	}

	public boolean isRc_bFree() {
		return rc_bFree;
	}

	public void setRc_bFree(boolean rc_bFree) {
		this.rc_bFree = rc_bFree;
	}

	public boolean isRc_bRecommand() {
		return rc_bRecommand;
	}

	public void setRc_bRecommand(boolean rc_bRecommand) {
		this.rc_bRecommand = rc_bRecommand;
	}

	public String getRc_resourceName() {
		return rc_resourceName;
	}

	public void setRc_resourceName(String rc_resourceName) {
		this.rc_resourceName = rc_resourceName;
	}

	/**
	 * True when sourcePackageName holds text; asset-based parsing passes null, so those beans
	 * report false.
	 */
	public boolean isInstalledFromRemote() {
		return !StringUtils.isNull(sourcePackageName);
	}

	public String getName_en() {
		return name_en;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public String getDesc_en() {
		return desc_en;
	}

	public void setDesc_en(String desc_en) {
		this.desc_en = desc_en;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Chinese locales prefer name and fall back to name_en; every other locale does the reverse.
	 * Example: in an "en" locale with name_en null and name "X", the result is "X". getDesc has no
	 * such fallback and returns desc only.
	 */
	public String getName() {
		Locale locale = Locale.getDefault();
		String lang = locale.getLanguage();
		// Locale.getLanguage returns only the language code, so simplified and traditional Chinese
		// locales both give "zh".
		if (!StringUtils.isNull(lang) && lang.equalsIgnoreCase("zh")){
			if (!StringUtils.isNull(name)) {
				return name;
			}else {
				return name_en;
			}
		} else {
			if (!StringUtils.isNull(name_en)) {
				return name_en;
			}else {
				return name;
			}
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String[] getCategorys() {
		return categorys;
	}

	public void setCategorys(String[] categorys) {
		this.categorys = categorys;
	}

	/**
	 * With categories {"a","b"}, "b" gives true, while "B", null and "" give false, because
	 * matching is exact and case-sensitive. With no categories at all, any argument, even null,
	 * gives true.
	 */
	public boolean isInCategory(String cat){
		if (categorys == null || categorys.length == 0) {
			return true;
		}
		if (StringUtils.isNull(cat)){
			return false;
		} else {
			for (String c : categorys){
				if (c.equals(cat)){
					return true;
				}
			}
		}
		return false;
	}
	
	public String getResourceKey() {
		return resourceKey;
	}

	public void setResourceKey(String resourceKey) {
		this.resourceKey = resourceKey;
	}

	public boolean isInstall() {
		return install;
	}

	/**
	 * A bean with no version never reports an update. Otherwise, when ThemeManager has no version
	 * for resourceId, or its version differs ignoring case, the result is true. Example: "1.3"
	 * against a recorded "1.2" gives true, and so does "1.1", since there is no ordering, only
	 * inequality.
	 */
	public boolean isUpdate() {
		boolean update = false;
		if (!StringUtils.isNull(version)){
			String currentVersion = ThemeManager.getInstance()
					.getNotletVersion(resourceId);
			if (StringUtils.isNull(currentVersion)) {
				update = true;
			} else {
				if (!version.equalsIgnoreCase(currentVersion)) {
					update = true;
				}
			}
		}
		return update;
	}

	public void setInstall(boolean install) {
		this.install = install;
	}

	public int getCurrency() {
		return currency;
	}

	public void setCurrency(int currency) {
		this.currency = currency;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isFromServer() {
		return fromServer;
	}

	public void setFromServer(boolean fromServer) {
		this.fromServer = fromServer;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getIapRefrence() {
		return iapRefrence;
	}

	public void setIapRefrence(String iapRefrence) {
		this.iapRefrence = iapRefrence;
	}

	public String getSourcePackageName() {
		return sourcePackageName;
	}

	public void setSourcePackageName(String sourcePackageName) {
		this.sourcePackageName = sourcePackageName;
	}

	public boolean isWebapp() {
		return webapp;
	}

	public void setWebapp(boolean webapp) {
		this.webapp = webapp;
	}

	public void registerWebapp(){
		// The notlet's own folder is located through its resourceId; notlet.xml inside it is read
		// further down.
		String notletPath = Paths.getNotletPath_inner(null, getResourceId());
		
		final String packageName = null; //当前插件的包名,因为为内置的,所以为null
		HashSet<WebappBean> webapps = new HashSet<WebappBean>();
		String notletsXML = Paths.getNotletsXmlPath_inner(packageName);
		File notletXMLFile = new File(notletsXML);
		// When the shared file does not exist yet, the merge starts from an empty set and the save
		// below creates its content.
		if (notletXMLFile.exists()) {
			WebappParse.parse(notletsXML, webapps);
		}
		
		String notletXML = notletPath + "/notlet.xml";
		HashSet<WebappBean> ownWebapps = new HashSet<WebappBean>();
		WebappParse.parse(notletXML, ownWebapps);
		WebappBean ownWebapp = null;
		// Zero or several entries in the notlet's own XML leave ownWebapp null, and then the
		// shared file is not rewritten.
		if (ownWebapps.size()==1) {
			Iterator<WebappBean> it = ownWebapps.iterator();
			if (it.hasNext()) {
				ownWebapp = it.next();
			}
		}
		
		if (ownWebapp!=null) {
			// Whether an entry already present is replaced or duplicated depends on WebappBean's
			// equals and hashCode.
			webapps.add(ownWebapp);
			// The whole shared file is rebuilt from the set, so entry order follows HashSet
			// iteration, not the earlier file order.
			StringBuffer buf = new StringBuffer();
			buf.append("<notlets>");
			for (WebappBean webappBean : webapps) {
				buf.append(webappBean.toXml());
			}
			buf.append("</notlets>");
			FileUtil.saveContent(notletsXML, buf.toString());
		}
	}

	/**
	 * Only the fields listed below are copied; name_en, desc_en, version, price and the flags not
	 * set here are dropped. name is the raw field, not the locale-chosen getName result.
	 */
	public NotletBeanParcelable toNotletBeanParcelable(){
		NotletBeanParcelable mNotletBeanParcelable = new NotletBeanParcelable();
		mNotletBeanParcelable.setId(id);
		mNotletBeanParcelable.setCatid(catid);
		mNotletBeanParcelable.setName(name);
		mNotletBeanParcelable.setDesc(desc);
		mNotletBeanParcelable.setSettingId(settingId);
		mNotletBeanParcelable.setWebapp(webapp);
		mNotletBeanParcelable.setDisable(disable);
		mNotletBeanParcelable.setSingleClassName(singleClassName);
		mNotletBeanParcelable.setResourceId(resourceId);
		mNotletBeanParcelable.setResourceType(resourceType);
		mNotletBeanParcelable.setWidth(width);
		mNotletBeanParcelable.setHeight(height);
		return mNotletBeanParcelable;
	}
}
