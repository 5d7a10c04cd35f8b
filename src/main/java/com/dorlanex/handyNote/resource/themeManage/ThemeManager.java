/*
 * Keeps one process-wide registry of the app's theme resources and the records kept about them.
 * Maps keyed by id hold categories, backgrounds, covers, document and page templates, photo frames
 * and notlets. Callers change and read these maps through the add, del and get methods. A private
 * SharedPreferences file stores per-resource version strings and semicolon-delimited lists of
 * installed ids. unZipResource and unzipNotletsResource extract resource packages and record the
 * symbol, background, cover, photo frame and notlet versions only inside each extraction's success
 * callback. onTerminate empties the maps and drops the singleton.
 */
package com.dorlanex.handyNote.resource.themeManage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.dorlanex.core.config.Paths;
import com.dorlanex.core.util.StringUtils;
import com.dorlanex.handyNote.resource.R;
import com.dorlanex.handyNote.resource.ResourceApplication;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThemeManager {
	private static final int HANDLER_MSG_IMPORT_USER_GUID = 0;
	private static ThemeManager instance;
	/**
	 * Name of the private preference file that holds every version string and installed-id list
	 * below; document and notlet versions are also stored here, keyed by their own ids.
	 */
	private String DB_NAME = "Theme.db";// 表示基于sharedPreferences的数据库的名字
	/**
	 * Fixed keys under which each resource kind's version string is stored; the matching getters
	 * return null until the setter has run once.
	 */
	public static final String RESOURCE_VERSION_KEY = "resource_version_key";	
	public static final String USER_GUID_VERSION_KEY = "user_guid_version_key";
	public static final String BACKGROUND_VERSION_KEY = "background_version_key";
	public static final String COVER_VERSION_KEY = "cover_version_key";
	public static final String PHOTFRAME_VERSION_KEY = "photoframe_version_key";
	public static final String FREE_DOCUMENT_THEME_VERSION_KEY = "free_documentTheme_version_key";
	
	public static final String SYMBOL_VERSION_KEY = "symbol_version_key";	
	public static final String TEXT_BG_VERSION_KEY = "text_bg_version_key";	
	public static final String PIC_FRAME_VERSION_KEY = "pic_frame_version_key";	
	public static final String SHAPE_VERSION_KEY = "shape_version_key";	
	public static final String FONT_VERSION_KEY = "font_version_key";	
	public static final String PHOTO_VERSION_KEY = "photo_version_key";	
	
	/**
	 * Keys of the installed-id lists. Each value has the form ";id1;id2;", so a lookup for
	 * ";"+id+";" matches whole ids only: with ";ab;" stored, id "a" is not found.
	 */
	public static final String INSTALLED_USER_GUID_KEY = "installed_user_guid_key";	
	public static final String INSTALLED_DOCUMENT_THEME_KEY = "installed_document_theme_key";	
	public static final String INSTALLED_PAGE_THEME_KEY = "installed_page_theme_key";
	
	Handler mHandler = new Handler () {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case HANDLER_MSG_IMPORT_USER_GUID:
				
				break;
			default:;
			}
		}
	};
	
	/**
	 * Set through setResourceVersionBean; its isNeedUnZip checks decide which packages
	 * unZipResource extracts, and its version fields are the values stored after extraction.
	 */
	public ResourceVersionBean mResourceVersionBean;
	/**
	 * Filled lazily: isNeedUnZipResource and unZipResource run FreeDocumentParse while it is null,
	 * and if it is still null after that, no free document theme is considered.
	 */
	public FreeDocumentBean mFreeDocumentBean;
	
	////////////////////////////////////////
	// 一堆的分类，用来装本地的总共
	private HashMap<String, CategoryBean> categoryBeanMap= new HashMap<String,CategoryBean>();
	// 文档模板的根分类
	private HashMap<String, CategoryBean> rootCategoryBeanMap = new HashMap<String, CategoryBean>();
	// 本地所有的纸张模板的分类
	private HashMap<String, PageCategoryBean> pageCategoryBeanMap = new HashMap<String, PageCategoryBean>();
	/**
	 * Holds only the page categories whose parent id is empty; addPageCategoryBean and
	 * delPageCategoryBean keep it in step with pageCategoryBeanMap.
	 */
	private HashMap<String, PageCategoryBean> pageRootCategoryBeanMap = new HashMap<String, PageCategoryBean>();
	// 本地所有的符号的分类
	private HashMap<String, SymbolCategoryBean> symbolCategoryBeanMap = new HashMap<String, SymbolCategoryBean>();
	/**
	 * Root subset of symbolCategoryBeanMap, kept in step by addSymbolCategoryBean and
	 * delSymbolCategoryBean.
	 */
	private HashMap<String, SymbolCategoryBean> symbolRootCategoryBeanMap = new HashMap<String, SymbolCategoryBean>();
	// 本地所有的形状的分类
	private HashMap<String, ShapeCategoryBean> shapeCategoryBeanMap = new HashMap<String, ShapeCategoryBean>();
	private HashMap<String, ShapeCategoryBean> shapeRootCategoryBeanMap = new HashMap<String, ShapeCategoryBean>();
	
	// 所有本地的背景
	private Map<String, BackgroundBean> backgroundBeanMap = Collections.synchronizedMap(new HashMap<String, BackgroundBean>()); 
	// 所有本地的纸张封面
	private Map<String, CoverBean> coverBeanMap = Collections.synchronizedMap(new HashMap<String, CoverBean>());
	
	// 所有本地的文档模板
	private Map<String, DocumentTheme> documentBeanMap = Collections.synchronizedMap(new HashMap<String, DocumentTheme>()); 
	
	// 所有本地的小页模板
	private Map<String, PageTheme> pageBeanMap = Collections.synchronizedMap(new HashMap<String, PageTheme>()); 
	
	
	// 所有本地的照片框模板
	private Map<String, PhotoFrameBean> photoFrameBeanMap = Collections.synchronizedMap(new HashMap<String, PhotoFrameBean>());
	/**
	 * Keyed by each notlet's resource id, as addNotletBean puts it.
	 */
	private Map<String, NotletBean> notletBeanMap = Collections.synchronizedMap(new HashMap<String, NotletBean>());
	
	////////////////////////////////////////

	public Context ctx;
	public SharedPreferences settings;
	/**
	 * One Editor is created in the constructor and reused by every setter, so a change left
	 * pending by one method is written by the next commit from any method.
	 */
	public SharedPreferences.Editor editor;
	private boolean bDoing = false;
	
	private ThemeManager(){
		ctx = ResourceApplication.Instance();
		// The context comes from the application object, so the manager is not tied to any
		// Activity; MODE_PRIVATE limits the file to this app.
		settings = ctx.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();        
	}
	
	/**
	 * 获取ThemeManager的单例对象
	 * 
	 * @return 唯一的ThemeManager对象
	 */
	public static ThemeManager getInstance() {
		// Double-checked creation: the outer test skips the lock once the instance exists, and the
		// inner test stops two threads that both saw null from each building a manager.
		if (null == instance) {
			synchronized (ThemeManager.class) {
				if (null == instance) {
					instance = new ThemeManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns true when at least one free document theme id needs extracting, or when the version
	 * bean reports that backgrounds, covers, document themes, photo frames or symbols do. Returns
	 * false when the free document bean is still null after parsing. mResourceVersionBean is read
	 * without being parsed here, so ResourceVersionParse must have set it first, as
	 * loadThemeResource does.
	 */
	public boolean isNeedUnZipResource() {
		boolean ret = false;
		boolean bUnDoc = false;
		if(mFreeDocumentBean == null){
			FreeDocumentParse.parse();
		}
		if(mFreeDocumentBean !=null){
			if(mFreeDocumentBean.getIds() !=null && mFreeDocumentBean.getIds().length > 0){
				for (String id : mFreeDocumentBean.getIds()) {  
					if(mFreeDocumentBean.isNeedUnZipDocumentTheme(id)){
						bUnDoc = true;
						// One id needing extraction settles the answer, so the scan stops there.
						break;
					}
				}  
			}
			if(bUnDoc|| mResourceVersionBean.isNeedUnZipBackground() || mResourceVersionBean.isNeedUnZipCover() || 
					mResourceVersionBean.isNeedUnZipDocumentThemes() || mResourceVersionBean.isNeedUnZipPhotoFrame() ||
					mResourceVersionBean.isNeedUnZipSymbol()) {
				ret = true;
			}			
		}			
		return ret;
	}
	
	// 加载资源文件，并解压便签
	public void onCreate(){	
		
		// 读取资源xml，并转换成对象
		this.loadThemeResource();		
		
		// 解压便签内容
		unzipNotletsResource();	
	}
	
	public boolean isDoing() {
		return bDoing;
	}
		
	/**
	 * The parse order matters. ResourceVersionParse runs first, and the installed-theme lookups
	 * need the document and page maps filled. NotletsParse must run before unzipNotletsResource
	 * reads notletBeanMap.
	 */
	public void loadThemeResource(){
		ResourceVersionParse.parse();
		CoverParse.parse();
		BackgroundParse.parse();
		CategoryParse.parse();
		PageCategoryParse.parse();
		DocumentParse.parse();
		PageParse.parse();
		FreeDocumentParse.parse();
		SymbolCategoryParse.parse();
		ShapeCategoryParse.parse();
		PhotoFrameParse.parse();
		// The returned maps are discarded; these calls run for their side effect of setting
		// install to true on each loaded document and page bean whose id is in the stored lists.
		this.getInstalledDocumentThemes();
		this.getInstalledPageThemes();	
		NotletsParse.parse();
	}
	
	/**
	 * For each notlet flagged isUpdate, extracts its package into that notlet's folder under the
	 * app's inner notlet path. On success it stores the version under the resource id, calls
	 * registerWebapp and broadcasts a com.dorlanex.RegisterNotlet intent carrying the notlet as a
	 * parcelable. Does nothing without external storage or with an empty notlet map. synchronized
	 * stops two calls from running the loop at once.
	 */
	public synchronized void unzipNotletsResource() {
		if(!Paths.isExistSdcard()){
			return;
		}
		ThemePath.initPath();
		if(notletBeanMap == null || notletBeanMap.size() <= 0){
			return;
		}
		// The values are copied into an array first, so the loop walks a snapshot and not the live
		// synchronized map.
		NotletBean[] mNotletBeans = new NotletBean[notletBeanMap.size()];
		mNotletBeans = notletBeanMap.values().toArray(mNotletBeans);
		final String pName= ctx.getPackageName();
		for(final NotletBean mNotletBean : mNotletBeans){				
			if(!mNotletBean.isUpdate()) {
				continue;
			}
			String[] destPath = new String[]{Paths.getNotletPath_inner(pName,mNotletBean.getResourceId()) };			
			// 解压模板
			ThemeZip.unZipResource(ctx, ThemePath.getNotletZipPath(mNotletBean.getResourceId()), destPath, new ThemeZip.UnZipListener(){
				@Override
				public void doResult(boolean bSucc) {	
					// 解压成功以后就设置版本号
					if(bSucc == true) {
						// 设置版本号
						ThemeManager.getInstance().setNotletVersion(mNotletBean.resourceId, mNotletBean.getVersion());
						mNotletBean.registerWebapp();
						// 发广播，注册便签
						Intent mIntent = new Intent();
				        mIntent.setAction("com.dorlanex.RegisterNotlet");
				        mIntent.putExtra("DATA_RegisterNotlet", mNotletBean.toNotletBeanParcelable());
				        ctx.sendBroadcast(mIntent);
					}
				}
			}, false); 			
		}
	
	}
	/**
	 * 解压资源包
	 */
	public synchronized void unZipResource() {
		if(!Paths.isExistSdcard()){
			return;
		}
		ThemePath.initPath();
		// The version bean is parsed on demand, so this method can run before loadThemeResource.
		// If the bean is still null after parsing, nothing is extracted and no version is written.
		if(mResourceVersionBean == null){
			ResourceVersionParse.parse();
		}
		if(mResourceVersionBean != null) {
			
			// Each resource kind is extracted only when the bean says it needs it, and its version
			// is stored from the bean only inside the success callback. Symbols and photo frames
			// also start a named service after success.
			if(mResourceVersionBean.isNeedUnZipSymbol()) {
				ThemeZip.unZipResource(ctx, ThemePath.getSymbolZipPath(),ThemePath.symbolPaths(), 
						new ThemeZip.UnZipListener(){
					@Override
					public void doResult(boolean bSucc) {
						
						if(bSucc == true) {
							setSymbolVersion(mResourceVersionBean.symbol_version);
							ResourceApplication.Instance().startService("copye_symbol");
						}
					}
				}, false); 
			}
			
			if(mResourceVersionBean.isNeedUnZipBackground()) {
				ThemeZip.unZipResource(ctx, ThemePath.getBackgroundZipPath(),ThemePath.themeBackgroundPaths(), 
						new ThemeZip.UnZipListener(){
					@Override
					public void doResult(boolean bSucc) {
						if(bSucc == true) {
							setBackgroundVersion(mResourceVersionBean.background_version);
						}
					}
				}, false); 
			}		
			
			if(mResourceVersionBean.isNeedUnZipCover()) {
				ThemeZip.unZipResource(ctx, ThemePath.getCoverZipPath(), ThemePath.themeCoverPaths(),
						new ThemeZip.UnZipListener(){
					@Override
					public void doResult(boolean bSucc) {
						if(bSucc == true) {
							setCoverVersion(mResourceVersionBean.cover_version);
						}				
					}
				}, false); 			
			}
			
			if(mResourceVersionBean.isNeedUnZipPhotoFrame()) {
				ThemeZip.unZipResource(ctx, ThemePath.getPhotoframeZipPath(),ThemePath.themePhotoFramePaths(), 
						new ThemeZip.UnZipListener(){
					@Override
					public void doResult(boolean bSucc) {
						if(bSucc == true) {
							setPhotoframeVersion(mResourceVersionBean.photoframe_version);
							ResourceApplication.Instance().startService("copye_photoFrame");
						}					
					}
				}, false); 			
			}
			
			if(mFreeDocumentBean == null){
				FreeDocumentParse.parse();
			}
			if(mFreeDocumentBean !=null){
				if(mFreeDocumentBean.getIds() !=null && mFreeDocumentBean.getIds().length > 0){
					for (String id : mFreeDocumentBean.getIds()) {  
						if(mFreeDocumentBean.isNeedUnZipDocumentTheme(id)){
							// Document theme packages are extracted per id without a result
							// callback, so whether they succeed does not affect the versions
							// stored below.
							DocumentThemeUtil.unZipDocumentTheme(ThemePath.getDocumentThemeZipPath(id));
						}
					}  				
				}			
			}
			// The free document version is stored whenever the bean asks for document theme
			// extraction, whether or not the per-id extractions succeeded. The overall resource
			// version is then stored without checking any callback result.
			if(mResourceVersionBean.isNeedUnZipDocumentThemes()){
				// 更新版本号
				setFreeDocumentVersion(mResourceVersionBean.free_documentTheme_version);
			}
			
			// 设置versionCode
			setResourceVersion(mResourceVersionBean.version);
			
		}	
	}
	
	
	public void setResourceVersionBean(ResourceVersionBean bean) {
		mResourceVersionBean = bean;
	}
	
	public ResourceVersionBean getResourceVersionBean() {
		return mResourceVersionBean;
	}
	
	/**
	 * Every version setter follows the same steps: remove any stored value, put the new one
	 * through the shared editor, and commit synchronously. The put overrides the pending remove in
	 * the same edit, so the new value is what gets stored. The commit also writes any other change
	 * still pending on the shared editor.
	 */
	public void setResourceVersion(String versionStr) {
		if(settings.contains(RESOURCE_VERSION_KEY)){  
			editor.remove(RESOURCE_VERSION_KEY);  
        }
		editor.putString(RESOURCE_VERSION_KEY, versionStr);
        editor.commit();
	}	
	
	public void setCoverVersion(String versionStr) {
		if(settings.contains(COVER_VERSION_KEY)){  
			editor.remove(COVER_VERSION_KEY);  
        }
		editor.putString(COVER_VERSION_KEY, versionStr);
        editor.commit();
	}
	
	public void setPhotoframeVersion(String versionStr) {
		if(settings.contains(PHOTFRAME_VERSION_KEY)){  
			editor.remove(PHOTFRAME_VERSION_KEY);  
        }
		editor.putString(PHOTFRAME_VERSION_KEY, versionStr);
        editor.commit();
	}
	
	public void setBackgroundVersion(String versionStr) {
		if(settings.contains(BACKGROUND_VERSION_KEY)){  
			editor.remove(BACKGROUND_VERSION_KEY);  
        }
		editor.putString(BACKGROUND_VERSION_KEY, versionStr);
        editor.commit();
	}
	
	public void setFreeDocumentVersion(String versionStr) {
		if(settings.contains(FREE_DOCUMENT_THEME_VERSION_KEY)){  
			editor.remove(FREE_DOCUMENT_THEME_VERSION_KEY);  
        }
		editor.putString(FREE_DOCUMENT_THEME_VERSION_KEY, versionStr);
        editor.commit();
	}
	
	
	public void setUserGuidVersion(String versionStr) {
		if(settings.contains(USER_GUID_VERSION_KEY)){  
			editor.remove(USER_GUID_VERSION_KEY);  
        }
		editor.putString(USER_GUID_VERSION_KEY, versionStr);
        editor.commit();
	}	
	
	public void setSymbolVersion(String versionStr) {
		if(settings.contains(SYMBOL_VERSION_KEY)){  
			editor.remove(SYMBOL_VERSION_KEY);  
        }
		editor.putString(SYMBOL_VERSION_KEY, versionStr);
        editor.commit();
	}
	
	public void setTextBgVersion(String versionStr) {
		if(settings.contains(TEXT_BG_VERSION_KEY)){  
			editor.remove(TEXT_BG_VERSION_KEY);  
        }
		editor.putString(TEXT_BG_VERSION_KEY, versionStr);
        editor.commit();
	}	
	
	public void setPicFrameVersion(String versionStr) {
		if(settings.contains(PIC_FRAME_VERSION_KEY)){  
			editor.remove(PIC_FRAME_VERSION_KEY);  
        }
		editor.putString(PIC_FRAME_VERSION_KEY, versionStr);
        editor.commit();
	}
	
	public void setShapeVersion(String versionStr) {
		if(settings.contains(SHAPE_VERSION_KEY)){  
			editor.remove(SHAPE_VERSION_KEY);  
        }
		editor.putString(SHAPE_VERSION_KEY, versionStr);
        editor.commit();
	}	
	
	public void setFontVersion(String versionStr) {
		if(settings.contains(FONT_VERSION_KEY)){  
			editor.remove(FONT_VERSION_KEY);  
        }
		editor.putString(FONT_VERSION_KEY, versionStr);
        editor.commit();
	}
	
	public String getPhotoVersion() {
		return settings.getString(PHOTO_VERSION_KEY, null);		
	}
	
	public void setPhotoVersion(String versionStr) {
		if(settings.contains(PHOTO_VERSION_KEY)){  
			editor.remove(PHOTO_VERSION_KEY);  
        }
		editor.putString(PHOTO_VERSION_KEY, versionStr);
        editor.commit();
	}	
	
	/**
	 * Each version getter returns null when its key has never been stored.
	 */
	public String getResourceVersion() {
		return settings.getString(RESOURCE_VERSION_KEY, null);		
	}
	
	
	public String getUserGuidVersion() {
		return settings.getString(USER_GUID_VERSION_KEY, null);		
	}
	
	public String getBackgroundVersion() {
		return settings.getString(BACKGROUND_VERSION_KEY, null);		
	}
	
	public String getCoverVersion() {
		return settings.getString(COVER_VERSION_KEY, null);		
	}
	
	public String getPhotoFrameVersion() {
		return settings.getString(PHOTFRAME_VERSION_KEY, null);		
	}
	
	public String getFreeDocumentVersion() {
		return settings.getString(FREE_DOCUMENT_THEME_VERSION_KEY, null);		
	}
	
	
	public String getSymbolVersion() {
		return settings.getString(SYMBOL_VERSION_KEY, null);		
	}
	
	public String getTextBgVersion() {
		return settings.getString(TEXT_BG_VERSION_KEY, null);		
	}
	
	public String getShapeVersion() {
		return settings.getString(SHAPE_VERSION_KEY, null);		
	}
	
	public String getPicFrameVersion() {
		return settings.getString(PIC_FRAME_VERSION_KEY, null);		
	}
	
	public String getFontVersion() {
		return settings.getString(FONT_VERSION_KEY, null);		
	}	
	
	/**
	 * Stores a document version under the document id itself rather than a fixed key, in the same
	 * file as the fixed version keys and installed lists.
	 */
	public void setDocumentVersion(String id, String version) {
		if(settings.contains(id)){  
			editor.remove(id);  
        }
		editor.putString(id, version);
        editor.commit();
	}	
	
	public String getDocumentVersion(String id) {
		return settings.getString(id, null);		
	}
	
	
	/**
	 * Uses the notlet resource id directly as the key, the same scheme as setDocumentVersion, so a
	 * document and a notlet with one id would share one entry.
	 */
	public void setNotletVersion(String id, String version) {
		if(settings.contains(id)){  
			editor.remove(id);  
        }
		editor.putString(id, version);
        editor.commit();
	}	
	
	public String getNotletVersion(String id) {
		return settings.getString(id, null);		
	}
	
	
	/**
	 * Appends id to the semicolon list unless it is already a whole entry; a null or empty id is
	 * ignored. Example: with nothing stored the value starts as ";", becomes ";g1;" after adding
	 * g1, and adding g1 again leaves ";g1;". The value is written and committed even when it is
	 * unchanged.
	 */
	public void installedUserGuid(String id) {
		if(StringUtils.isNull(id)) {
			return;
		}
		String installedUserGuidValue =settings.getString(INSTALLED_USER_GUID_KEY, null);		
		if(StringUtils.isNull(installedUserGuidValue)) {
			installedUserGuidValue = ";";
		}
		if(!installedUserGuidValue.contains(";"+id+";")) {
			// 不包含，则追加
			installedUserGuidValue += id + ";";
		}
        editor.putString(INSTALLED_USER_GUID_KEY, installedUserGuidValue);
        editor.commit();
	}
	
	// 判断用户指南是否已安装
	public boolean isInstalledUserGuid(String id) {
		// A null or empty id counts as installed.
		if(StringUtils.isNull(id)) {
			return true;
		}
		String installedUserGuidValue =settings.getString(INSTALLED_USER_GUID_KEY, null);	
		if(StringUtils.isNull(installedUserGuidValue)) {
			return false;
		} else {
			return installedUserGuidValue.contains(";"+id+";");
		}
	}
	
	
	
	
	// 安装文档模板，并记录其中的小页模板
	public void installedDocumentTheme(DocumentTheme bean) {
		// Marks the document installed, adds it to documentBeanMap (an entry already under that id
		// is kept), and appends its id to the document list. Page ids are then recorded in two
		// steps. First, ids from pageIds go into the page list and their loaded page beans are
		// marked installed. Second, if the document carries page beans, each is added to the list
		// and to pageBeanMap, and pageIds is replaced by their ids in list order.
		if(bean != null) {
			bean.install = true;
			
			this.addDocumentBean(bean);
			
			String installedDocValue =settings.getString(INSTALLED_DOCUMENT_THEME_KEY, null);	
			if(StringUtils.isNull(installedDocValue)) {
				installedDocValue = ";";
			}
			if(!installedDocValue.contains(";"+bean.getId()+";")) {
				// 不包含，则追加
				installedDocValue += bean.getId() + ";";
			}
			// Not committed yet; the commit inside the pageIds block or the final commit writes
			// it.
			editor.putString(INSTALLED_DOCUMENT_THEME_KEY, installedDocValue);
			// 如果文档模板中已包含小页模板，则一同改变状态
			if(bean.pageIds != null && bean.pageIds.length > 0) {
				installedDocValue =settings.getString(INSTALLED_PAGE_THEME_KEY, null);	
				if(StringUtils.isNull(installedDocValue)) {
					installedDocValue = ";";
				}
				for(String pageId : bean.pageIds) {
					if(!installedDocValue.contains(";"+pageId+";")) {
						// 不包含，则追加
						installedDocValue += pageId + ";";
					}
					// 查找，并设置小页模板为已安装
					PageTheme pageBean = this.getPageBean(pageId);
					if(pageBean != null) {
						pageBean.install = true;
					}
				}
				editor.putString(INSTALLED_PAGE_THEME_KEY, installedDocValue);
				editor.commit();
			}
			
			// 保存文档模板中的小页模板
			if(bean.getPageBeanList() != null && bean.getPageBeanList().size() > 0) {
				String[] newPageIds = new String[bean.getPageBeanList().size()];
				int index = 0;
				// Read from the file again; when the pageIds block ran, the file already holds its
				// result because that block committed.
				installedDocValue =settings.getString(INSTALLED_PAGE_THEME_KEY, null);	
				if(StringUtils.isNull(installedDocValue)) {
					installedDocValue = ";";
				}
				for(PageTheme pageBean : bean.getPageBeanList()) {
					newPageIds[index++] = pageBean.getId();
					if(!installedDocValue.contains(";"+pageBean.getId()+";")) {
						// 不包含，则追加
						installedDocValue += pageBean.getId() + ";";
					}
					pageBean.install = true;
					this.addPageBean(pageBean);
				}
				// 改变文档模板中的小页模板id数组
				bean.pageIds = newPageIds;
				editor.putString(INSTALLED_PAGE_THEME_KEY, installedDocValue);				
			}
			
			editor.commit();
		}
		
	}
	
	// 获取已安装的文档模板，先把已安装的文档id ids都解析出来，然后分别在map中获取出来
	public HashMap<String, DocumentTheme> getInstalledDocumentThemes() {
		// Strips one leading and one trailing semicolon before splitting, so ";d1;d2;" becomes
		// "d1;d2" and then ids d1 and d2. Ids with no loaded bean are left out of the result, and
		// each bean that is found gets install set to true as a side effect.
		HashMap<String, DocumentTheme> docInstallMap = new HashMap<String, DocumentTheme>();
		String installedDocValue = settings.getString(INSTALLED_DOCUMENT_THEME_KEY, null);
		if(StringUtils.isNull(installedDocValue)) {
			return docInstallMap;
		} else {
			if(installedDocValue.startsWith(";")) {
				installedDocValue = installedDocValue.substring(1);
			}
			if(installedDocValue.endsWith(";")) {
				installedDocValue = installedDocValue.substring(0, installedDocValue.length() -1);
			}
			String[] docIds = installedDocValue.split(";");
			for(String id : docIds) {
				DocumentTheme bean = this.getDocumentBean(id);
				if(bean != null){
					bean.install = true;
					docInstallMap.put(id, bean);
				}
				
			}
		}
		return docInstallMap;
	}	
	
	// 获取已安装的小页模板，先把已安装的小页id ids都解析出来，然后分别在map中获取出来
	public HashMap<String, PageTheme> getInstalledPageThemes() {
		// Same parsing as getInstalledDocumentThemes, applied to the page list and pageBeanMap.
		HashMap<String, PageTheme> pageInstallMap = new HashMap<String, PageTheme>();
		String installedPageValue = settings.getString(INSTALLED_PAGE_THEME_KEY, null);
		if(StringUtils.isNull(installedPageValue)) {
			return pageInstallMap;
		} else {
			if(installedPageValue.startsWith(";")) {
				installedPageValue = installedPageValue.substring(1);
			}
			if(installedPageValue.endsWith(";")) {
				installedPageValue = installedPageValue.substring(0, installedPageValue.length() -1);
			}
			String[] pageIds = installedPageValue.split(";");
			for(String id : pageIds) {
				PageTheme bean = this.getPageBean(id);
				if(bean != null) {
					bean.install = true;
					pageInstallMap.put(id, bean);
				}
				
			}
		}
		return pageInstallMap;
	}	
	
	
	/**
	 * These getters return the live maps, so changes made through the results change the manager's
	 * own state.
	 */
	public HashMap<String, CategoryBean> getCategoryBeanMap() {
		return categoryBeanMap;
	}
	
	public Map<String, CategoryBean> getRootCategoryBeanMap() {
		return rootCategoryBeanMap;
	}
	
	public Map<String, BackgroundBean> getBackgroundBeanMap() {
		return backgroundBeanMap;
	}
	
	public Map<String, CoverBean> getCoverBeanMap() {
		return coverBeanMap;
	}

	public Map<String, PhotoFrameBean> getPhotoFrameBeanMap() {
		return photoFrameBeanMap;
	}
	
	public Map<String, DocumentTheme> getDocumentBeanMap() {
		return documentBeanMap;
	}
	
	public Map<String, PageTheme> getPageBeanMap() {
		return pageBeanMap;
	}
	
	
	public CategoryBean getCategoryBean(String id) {
		return categoryBeanMap.get(id);
	}
	
	public BackgroundBean getBackgroundBean(String id) {
		return backgroundBeanMap.get(id);
	}
	
	public CoverBean getCoverBean(String id) {
		return coverBeanMap.get(id);
	}
	
	public PhotoFrameBean getPhotoFrameBean(String id) {
		return photoFrameBeanMap.get(id);
	}
	
	public DocumentTheme getDocumentBean(String id) {
		return documentBeanMap.get(id);
	}
	
	/**
	 * True only for ids loaded into documentBeanMap; an id in the installed list whose bean is not
	 * loaded reports false.
	 */
	public boolean isDocumentTheme(String templateUuidDefined) {
		return documentBeanMap.containsKey(templateUuidDefined);
	}
	
	public boolean isPageTheme(String templateUuidDefined) {
		return pageBeanMap.containsKey(templateUuidDefined);
	}
	
	public PageTheme getPageBean(String id) {
		return pageBeanMap.get(id);
	}
	
	public NotletBean getNoteletBean(String id) {
		return notletBeanMap.get(id);
	}
	
	public boolean isNoteletDefinedBean(String id) {
		return notletBeanMap.containsKey(id);
	}
	
	public Map<String, NotletBean> getNoteletBeanMap() {
		return notletBeanMap;
	}
	
	/**
	 * A null or "all" category returns the live notletBeanMap itself, so changes to the result
	 * change the manager. Any other category returns a new map keyed by resource id.
	 */
	public Map<String, NotletBean> getNoteletBeanMapByCategory(String categoryName) {
		if(notletBeanMap == null) {
			return null;
		}
		if(StringUtils.isNull(categoryName) || categoryName.equals("all")) {
			return notletBeanMap;
		}
		Map<String, NotletBean> resMap = new HashMap<String, NotletBean>();
		Iterator<String> it = notletBeanMap.keySet().iterator();
		while(it.hasNext()) {
			String key = it.next();
			NotletBean value = notletBeanMap.get(key);
			// Notlets are matched with isInCategory. The new map is keyed by resource id, which is
			// also the key notletBeanMap uses.
			if(value.isInCategory(categoryName)) {
				resMap.put(value.getResourceId(), value);
			}
		}
		return resMap;
	}	
	
	/**
	 * A category replaces any earlier one with the same id, and it also goes into the root map
	 * when its parent id is empty. Page, symbol and shape categories follow the same pattern.
	 */
	public void addCategoryBean(CategoryBean bean) {
		if(bean != null) {
			categoryBeanMap.put(bean.id ,bean);
			if(StringUtils.isNull(bean.getParentId())) {
				rootCategoryBeanMap.put(bean.getId(), bean);
			}
		}
	}
	
	/**
	 * Unlike categories, a resource whose id is already present is ignored, so the first bean
	 * added for an id stays; a null bean is ignored too. The other resource add methods behave the
	 * same way.
	 */
	public void addBackgroundBean(BackgroundBean bean) {
		if(bean != null && !backgroundBeanMap.containsKey(bean.getId())) {
			backgroundBeanMap.put(bean.id, bean);
		}
	}
	
	public void addCoverBean(CoverBean bean){
		if(bean != null && !coverBeanMap.containsKey(bean.getId())) {
			coverBeanMap.put(bean.id, bean);
		}		
	}
	
	public void addPhotoFrameBean(PhotoFrameBean bean) {
		if(bean != null && !photoFrameBeanMap.containsKey(bean.getId())) {
			photoFrameBeanMap.put(bean.id, bean);
		}
	}
	
	public void addDocumentBean(DocumentTheme bean) {
		if(bean != null && !documentBeanMap.containsKey(bean.getId())) {
			documentBeanMap.put(bean.id, bean);
		}
	}
	
	public void addNotletBean(NotletBean bean) {
		if(bean != null && !notletBeanMap.containsKey(bean.getResourceId())) {
			notletBeanMap.put(bean.getResourceId(), bean);
		}
	}
	
	public void addPageBean(PageTheme bean) {
		if(bean != null && !pageBeanMap.containsKey(bean.getId())) {
			pageBeanMap.put(bean.id, bean);
		}
	}
	
	/**
	 * Removes the id from both maps, since a root category is also in the full map; a null or
	 * empty id does nothing.
	 */
	public void delCategoryBean(String id) {
		if(!StringUtils.isNull(id)) {
			categoryBeanMap.remove(id);
			// 根分类中也要删除
			rootCategoryBeanMap.remove(id);
		}
		
	}
	
	/**
	 * Every del method ignores a null or empty id.
	 */
	public void delBackgroundBean(String id) {
		if(!StringUtils.isNull(id)) {
			backgroundBeanMap.remove(id);
		}
		
	}
	
	public void delCoverBean(String id) {
		if(!StringUtils.isNull(id)) {
			coverBeanMap.remove(id);
		}
		
	}
	
	public void delPhotoFrameBean(String id) {
		if(!StringUtils.isNull(id)) {
			photoFrameBeanMap.remove(id);
		}
		
	}
	
	public void delDocumentBean(String id) {
		if(!StringUtils.isNull(id)) {
			documentBeanMap.remove(id);
		}
		
	}
	
	public void delPageBean(String id) {
		if(!StringUtils.isNull(id)) {
			pageBeanMap.remove(id);
		}
		
	}
	
	public void delNoteletDefinedBean(String id) {
		if(!StringUtils.isNull(id)) {
			notletBeanMap.remove(id);
		}
		
	}
	// 小页目录模板 add
	public void addPageCategoryBean(PageCategoryBean bean) {		
		if(bean != null) {
			pageCategoryBeanMap.put(bean.id ,bean);
			if(StringUtils.isNull(bean.getParentId())) {
				pageRootCategoryBeanMap.put(bean.getId(), bean);
			}
		}
	}
	// 小页目录模板 del
	public void delPageCategoryBean(String id) {
		if(!StringUtils.isNull(id)) {
			pageCategoryBeanMap.remove(id);
			// 根分类中也要删除
			pageRootCategoryBeanMap.remove(id);
		}		
	}
	// 小页目录模板 get
	public PageCategoryBean getPageCategoryBean(String id) {
		return pageCategoryBeanMap != null ? pageCategoryBeanMap.get(id) : null;
	}
	
	// 为空时重新解析
	public HashMap<String, PageCategoryBean> getPageCategoryBeanMap() {
		// Runs the parse again when the map is empty, then returns the same live map. The root
		// getter tests only the root map, so when categories exist but none has an empty parent
		// id, each call to it parses again.
		if(pageCategoryBeanMap == null || pageCategoryBeanMap.size() == 0){
			PageCategoryParse.parse();
		}
		return pageCategoryBeanMap;
	}
	
	// 为空时重新解析
	public HashMap<String, PageCategoryBean> getPageRootCategoryBeanMap() {
		if(pageRootCategoryBeanMap == null || pageRootCategoryBeanMap.size() == 0){
			PageCategoryParse.parse();
		}
		return pageRootCategoryBeanMap;
	}
	
	///////////////////////////// 符号分类 start //////////////////////////////////////////
	public void addSymbolCategoryBean(SymbolCategoryBean bean) {
		if(bean != null) {
			symbolCategoryBeanMap.put(bean.id ,bean);
			if(StringUtils.isNull(bean.getParentId())) {
				symbolRootCategoryBeanMap.put(bean.getId(), bean);
			}
		}
	}
	
	public void delSymbolCategoryBean(String id) {
		if(!StringUtils.isNull(id)) {
			symbolCategoryBeanMap.remove(id);
			// 根分类中也要删除
			symbolRootCategoryBeanMap.remove(id);
		}		
	}
	
	// 为空时重新解析
	public HashMap<String, SymbolCategoryBean> getSymbolCategoryBeanMap() {
		// Same lazy reparse as the page category getters, applied to symbol categories.
		if(symbolCategoryBeanMap == null || symbolCategoryBeanMap.size() == 0){
			SymbolCategoryParse.parse();
		}
		return symbolCategoryBeanMap;
	}
	
	// 为空时重新解析
	public HashMap<String, SymbolCategoryBean> getSymbolRootCategoryBeanMap() {
		if(symbolRootCategoryBeanMap == null || symbolRootCategoryBeanMap.size() == 0){
			SymbolCategoryParse.parse();
		}
		return symbolRootCategoryBeanMap;
	}
	///////////////////////////// 符号分类 end //////////////////////////////////////////
	
	///////////////////////////// 形状分类 start //////////////////////////////////////////
	public void addShapeCategoryBean(ShapeCategoryBean bean) {
		if(bean != null) {
			shapeCategoryBeanMap.put(bean.id ,bean);
			if(StringUtils.isNull(bean.getParentId())) {
				shapeRootCategoryBeanMap.put(bean.getId(), bean);
			}
		}
	}
	
	public void delShapeCategoryBean(String id) {
		if(!StringUtils.isNull(id)) {
			shapeCategoryBeanMap.remove(id);
			// 根分类中也要删除
			shapeRootCategoryBeanMap.remove(id);
		}		
	}
	
	// 为空时重新解析
	public HashMap<String, ShapeCategoryBean> getShapeCategoryBeanMap() {
		// Same lazy reparse as the page category getters, applied to shape categories.
		if(shapeCategoryBeanMap == null || shapeCategoryBeanMap.size() == 0){
			ShapeCategoryParse.parse();
		}
		return shapeCategoryBeanMap;
	}
	
	// 为空时重新解析
	public HashMap<String, ShapeCategoryBean> getShapeRootCategoryBeanMap() {
		if(shapeRootCategoryBeanMap == null || shapeRootCategoryBeanMap.size() == 0){
			ShapeCategoryParse.parse();
		}
		return shapeRootCategoryBeanMap;
	}
	///////////////////////////// 形状分类 end //////////////////////////////////////////
	
	public String getString(int id) {
		// Resolves a string resource id through the context captured at construction.
		return ctx.getResources().getString(id); 
	}
	
	
	/**
	 * Clears the maps, drops the references and resets the static instance, so the next
	 * getInstance call builds a fresh manager with new maps and a new editor. This object should
	 * not be used after the call.
	 */
	public void onTerminate() {
		categoryBeanMap.clear();
		rootCategoryBeanMap.clear();
		backgroundBeanMap.clear();
		coverBeanMap.clear();
		photoFrameBeanMap.clear();
		documentBeanMap.clear();
		pageBeanMap.clear();
		notletBeanMap.clear();
		symbolCategoryBeanMap.clear();
		symbolRootCategoryBeanMap.clear();
		shapeCategoryBeanMap.clear();
		shapeRootCategoryBeanMap.clear();
		
		
		categoryBeanMap = null;
		rootCategoryBeanMap = null;
		backgroundBeanMap = null;
		coverBeanMap = null;
		photoFrameBeanMap = null;
		documentBeanMap = null;
		pageBeanMap = null;
		
		// With instance cleared, code that calls getInstance later, such as the notlet unzip
		// listener, gets the new manager and not this one.
		instance = null;
		ctx = null;
		symbolCategoryBeanMap = null;
		symbolRootCategoryBeanMap = null;
		shapeCategoryBeanMap = null;
		shapeRootCategoryBeanMap = null;
		bDoing = false;
	}
	
	
	/**
	 * Looks up a string resource by the name of its R.string field. Reflection finds the public
	 * static field, getInt(null) reads its value, and the context resolves that value to text. A
	 * null context, or any failure such as a name with no matching field, returns null.
	 */
	public static final String getString(Context context, String idStr)  {
        if (context != null){
        	try{
        		Field f = R.string.class.getField(idStr);
            	if(f!=null){
            		int id = f.getInt(null);
            		return context.getResources().getString(id);
            	}
        	}catch(Exception e){
        	} 	
        }
        return null;
    }
	
	

}
