/*
 * Holds the attributes of one notlet element and adds a localized name lookup, category matching
 * and serialization back to a notlet tag. WebappParse fills these beans and collects them in a
 * HashSet. Because equals and hashCode use only the id field, two entries with the same id count
 * as one there. Fields are public and also have getters and setters; the sort value written by
 * toXml comes from SortBean.
 */
package com.dorlanex.handyNote.resource.themeManage;

import android.text.TextUtils;

import com.dorlanex.core.util.StringUtils;

import java.util.Locale;

public class WebappBean extends SortBean  {
	
	public String  catid;
	public String  id;//服务端webapp的id
	public String	settingId;
	public String	singleClassName;
	public String	initClassName;
	public String	resourceType;
	public String	resourceId;
	public int width,height;
	public String	name;//中文名称
    public String	desc;//中文描述
    public String	name_en;//英文名称
    public String	desc_en;//英文描述
    public String  version;
	/**
	 * WebappParse fills this by splitting the cate attribute on ";", while catid keeps the unsplit
	 * text.
	 */
	public String[] categorys;//单一分类
	
	public boolean 	disable = false;
	public boolean		webapp = false;//是否是webapp或者是nativeapp
	
	public String  resourceKey;//软件内部的resourceId
	public boolean install;
	public int currency;
	public double price;

	public boolean fromServer;//是否来自于服务端的数据
	public boolean show;
	public String iapRefrence;
	public boolean rc_bInstalled,rc_bFree,rc_bRecommand;//是否已经下载,是否免费，是否推荐
	public String  rc_resourceName;
	
	public String sourcePackageName;//source of user created resource,now is bookdesk name,etc.
	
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
	 * True when StringUtils.isNull reports sourcePackageName as set; no other field is consulted.
	 */
	public boolean isInstalledFromRemote(){
		return !StringUtils.isNull(this.sourcePackageName);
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

	public String getName() {
		// For a "zh" default language, name is preferred and name_en is the fallback; for any
		// other language the order is reversed. For example, with name "A" and name_en "B", "zh"
		// gives "A" and "en" gives "B"; with name_en missing, "en" also gives "A".
		String lan = Locale.getDefault().getLanguage(); 
		if(!StringUtils.isNull(lan) && lan.equalsIgnoreCase("zh")){
			return StringUtils.isNull(name) ? name_en : name;
		}
		
		return StringUtils.isNull(name_en) ? name : name_en;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Unlike getName, this has no language switch, and desc_en is not consulted.
	 */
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

	public boolean isInCategory(String cate){
		// No categories means the bean matches every query, even a null one. Otherwise the match
		// is exact and case-sensitive; for example, {"a","b"} matches "b" but not "B".
		if(categorys == null || categorys.length==0)
			return true;
		
		if(StringUtils.isNull(cate))
			return false;
		
		for(String str : categorys){
			if(str.equals(cate))
				return true;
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

	@Override
	public boolean equals(Object obj) {
		// Only id is compared, so beans that differ in every other field are equal when their ids
		// match, and two beans with a null id are equal.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WebappBean other = (WebappBean) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The hash uses id alone, matching equals; a null id gives 31*1+0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

    public String toXml() {
    		// Emits a self-closing notlet tag using the attribute names WebappParse reads, with
    		// cate carrying catid. Other values are concatenated unchanged, so a null field is
    		// written as the text "null". Version, width, height, initClass and webapp are not
    		// written, so parsing this output back leaves them null, 0 or false.
    		StringBuffer buf = new StringBuffer();
            buf.append("<notlet ");
            buf.append("sort=\""+getSort()+"\" ");
            buf.append("cate=\""+getCatid()+"\" ");
            buf.append("id=\""+getId()+"\" ");
            buf.append("disable=\""+isDisable()+"\" ");
            buf.append("singleClassName=\""+getSingleClassName()+"\" ");
            // Only name and desc go through TextUtils.htmlEncode. getName depends on the default
            // language, so the written name changes with it; String.valueOf turns a null name into
            // "null" before encoding.
            buf.append("name=\""+TextUtils.htmlEncode(String.valueOf(getName()))+"\" ");
            buf.append("desc=\""+TextUtils.htmlEncode(String.valueOf(getDesc()))+"\" ");
            buf.append("resourceId=\""+getResourceId()+"\" ");
            buf.append("resourceType=\""+getResourceType()+"\" ");
            buf.append("settingId=\""+getSettingId()+"\"");
            buf.append("/>");
            return buf.toString();
    }
	
	/********按照xml的元素定义字段*******/
	public static final String FIELD_COVER = "cover";
	public static final String FIELD_PREVIEWS = "previews";
	public static final String FIELD_CATEGORYS = "categorys";
	
	public static final String FIELD_NAME = "name";
	public static final String FIELD_DESC = "desc";
	public static final String FIELD_ID = "id";
	public static final String FIELD_VERSION = "version";
	
	public static final String FIELD_SHOW = "show";
	public static final String FIELD_IAPREFRENCE = "iapRefrence";
	
}
