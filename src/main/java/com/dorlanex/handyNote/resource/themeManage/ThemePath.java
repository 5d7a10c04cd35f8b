/*
 * Builds the directory and file-name strings for theme resources, and creates some of those
 * directories at startup. themeRootPaths gives one handyNote root for each sub path that the
 * ResourceApplication instance reports, or a single root under the Appbody storage directory when
 * it reports none. themePaths adds the themes folder to each root, and most other array methods
 * append further segments to one of those two lists, keeping their order and length. nomediaPaths
 * reads the same sub paths but stops above handyNote. Every array method, and themeXmlPath,
 * returns null while ResourceApplication.Instance() is null, so callers must check for null before
 * iterating.
 */
package com.dorlanex.handyNote.resource.themeManage;

import com.dorlanex.core.config.Paths;
import com.dorlanex.handyNote.resource.ResourceApplication;

import java.io.File;

public class ThemePath {

	/**
	 * 主题包名字
	 */
	public static final String THEMES_PATH="themes/";
	
	/**
	 * Extension segments placed before ASSERT_SUFFIX_FOR_22 in package names; for example,
	 * getDocumentThemeZipPath("d1") gives "themes/d1.theme.png".
	 */
	public static final String DOCUMENT_THEME_SUFFIX = "theme";
	public static final String USER_GUID_SUFFIX = "ug";
	
	/**
	 * Appended after the .zip, .theme or .ug extension of every package name, so
	 * getSymbolZipPath() returns "themes/symbol.zip.png".
	 */
	public static final String ASSERT_SUFFIX_FOR_22 = ".png";


	//主题包文件存放位置
	public static String getExternalStorageDirectory() {
		return Paths.getNoteExternalStorageDirectory();
	}

	/**
	 * 获取themePaths信息
	 * @return
	 */
	public static String[] themeRootPaths(){
		// Without the application instance there are no sub paths to read, so callers get null
		// rather than an empty array.
		if (ResourceApplication.Instance() == null) {
			return null;
		}

		String[] subPaths = ResourceApplication.Instance().getSubPaths();
		String dataPath = Paths.getDataExternalStorageDirectory();
		
		String[] paths;

		// One root per sub path, in the same order; for example, sub paths {"a","b"} give
		// dataPath+"a/handyNote" and dataPath+"b/handyNote". No separator is added between
		// dataPath and the sub path here.
		if (subPaths != null && subPaths.length > 0) {
			paths = new String[subPaths.length];
			for (int i = 0; i < subPaths.length; i++) {
				paths[i] = dataPath + subPaths[i] + "/handyNote";
			}
		} else {
			// With no sub paths the result still has exactly one entry, so once the instance
			// exists this method never returns an empty array.
			paths = new String[] {Paths.getAppbodyExternalStorageDirectory() +"/handyNote" };
		}
		
		return paths;
	}
	
	//被外部调用
	public static String[] themePaths(){
		if (ResourceApplication.Instance() == null) {
			return null;
		}
		String[] rootPaths = themeRootPaths();
		String[] paths;
		// Once the instance exists, themeRootPaths returns at least one root, so each root gets
		// "/themes/" appended. The entries end in a slash, which is why themeDataPaths,
		// background, cover and photoframe paths append their segment without a leading slash.
		if (rootPaths != null && rootPaths.length > 0) {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				paths[i] = rootPaths[i] + "/" + THEMES_PATH;
			}
		} else {
			paths = new String[] {Paths.getNoteExternalStorageDirectory() + THEMES_PATH };
		}
		
		return paths;
	}
	
	/**
	 * 符号
	 */
	public static String getSymbolZipPath(){
		return THEMES_PATH + "symbol.zip" + ASSERT_SUFFIX_FOR_22;
	}
	
	/**
	 * 文本框背景
	 */
	public static String getTextBgZipPath(){
		return THEMES_PATH + "textBg.zip" + ASSERT_SUFFIX_FOR_22;
	}
	
	/**
	 * 字库
	 */
	public static String getFontsZipPath(){
		return THEMES_PATH + "fonts.zip" + ASSERT_SUFFIX_FOR_22;
	}
	
	/**
	 * 笔记背景
	 */
	public static String getBackgroundZipPath(){
		return THEMES_PATH + "background.zip" + ASSERT_SUFFIX_FOR_22;
	}

	/**
	 * 笔记封面
	 */
	public static String getCoverZipPath(){
		return THEMES_PATH + "cover.zip" + ASSERT_SUFFIX_FOR_22;
	}
	
	/**
	 * 图片框
	 */
	public static String getPhotoframeZipPath(){
		return THEMES_PATH + "photoframe.zip" + ASSERT_SUFFIX_FOR_22;
	}
	
	/**
	 * 多媒体插件
	 * @param pluginIdentify
	 * @return
	 */
	public static String getNotletZipPath(String pluginIdentify){
		// pluginIdentify is inserted unchanged; for example, "clock" gives "themes/clock.zip.png".
		return THEMES_PATH + pluginIdentify + ".zip" + ASSERT_SUFFIX_FOR_22;
	}
	
	/**
	 * 原 photo zip path
	 * @return
	 */
	public static String getPhotoZipPath(){
		return THEMES_PATH + "photo.zip" + ASSERT_SUFFIX_FOR_22;
	}
	
	public static String getDocumentThemeZipPath(String documentThemeIdentify){
		return THEMES_PATH + documentThemeIdentify + "." + DOCUMENT_THEME_SUFFIX + ASSERT_SUFFIX_FOR_22;
	}
	
	public static String getUserGuidZipPath(String userGuidIdentify){
		return THEMES_PATH + userGuidIdentify + "." + USER_GUID_SUFFIX + ASSERT_SUFFIX_FOR_22;
	}
		
	/**
	 * 获取themeSymbolPaths信息
	 * @return 每个主题根路径下的"/symbol/"目录；没有根路径时返回null
	 */
	public static String[] symbolPaths(){
		String[] rootPaths = themeRootPaths();

		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				// Roots from themeRootPaths have no trailing slash, so the segment starts with
				// "/". Symbol folders sit beside themes/, not inside it.
				paths[i] = rootPaths[i] + "/symbol/";
			}
		}
		
		return paths;
	}
	
	public static String[] themeDataPaths() {
		String[] rootPaths = themePaths();
		
		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				// themePaths entries already end in "themes/", so this gives
				// ".../handyNote/themes/data/".
				paths[i] = rootPaths[i] + "data/";
			}
		}
		
		return paths;
	}
	
	public static String[] themeDocumentPaths(String documentIdentify) {
		String[] rootPaths = themeDataPaths();
		
		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				// documentIdentify is appended with no trailing slash, giving one candidate per
				// data path in the same order.
				paths[i] = rootPaths[i] + documentIdentify;
			}
		}
		
		return paths;
	}
	
	/**
	 * Like symbolPaths, the temp, resource and preview folders are built from themeRootPaths, so
	 * they sit next to themes/ rather than inside it.
	 */
	public static String[] themeTempPaths() {
		String[] rootPaths = themeRootPaths();
		
		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				paths[i] = rootPaths[i] + "/temp/";
			}
		}
		
		return paths;
	}
	
	public static String[] themeResourcePaths() {
		String[] rootPaths = themeRootPaths();
		
		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				paths[i] = rootPaths[i] + "/resource/";
			}
		}
		
		return paths;
	}
	
	public static String[] themePreviewPaths() {
		String[] rootPaths = themeRootPaths();
		
		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				paths[i] = rootPaths[i] + "/preview/";
			}
		}
		
		return paths;
	}
	
	
	/**
	 * 获取themeBackgroundPaths信息
	 * @return 每个主题路径下的"background/"目录；没有主题路径时返回null
	 */
	public static String[] themeBackgroundPaths(){
		String[] rootPaths = themePaths();
		
		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				paths[i] = rootPaths[i] + "background/";
			}
		}
		
		return paths;
	}
	
	/**
	 * 获取themeCoverPaths信息
	 * @return 每个主题路径下的"cover/"目录；没有主题路径时返回null
	 */
	public static String[] themeCoverPaths(){
		String[] rootPaths = themePaths();
		
		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				paths[i] = rootPaths[i] + "cover/";
			}
		}
		
		return paths;
	}

	public static String themeXmlPath() {
		String rootPath = Paths.getDataExternalStorageDirectory();
		// Like the other paths, null until the application instance, which names the package, exists.
		if (rootPath == null || ResourceApplication.Instance() == null) {
			return null;
		}
		// The package name becomes one folder below the data storage directory, giving
		// rootPath+package+"/xmls/", independent of the sub paths used by the other methods.
		String packageName = ResourceApplication.Instance().getPackageName();
		return rootPath + packageName + "/xmls/";
	}
	
	public static String[] themePhotoFramePaths(){
		String[] rootPaths = themePaths();
		
		String[] paths;
		if (rootPaths == null || rootPaths.length == 0) {
			return null;
		} else {
			paths = new String[rootPaths.length];
			for (int i = 0; i < rootPaths.length; i++) {
				paths[i] = rootPaths[i] + "photoframe/";
			}
		}
		
		return paths;
	}
	
	/**
	 * Builds entries like themeRootPaths does, but each one ends in "/.nomedia" directly under the
	 * sub path or the Appbody directory, one level above handyNote.
	 */
	public static String[] nomediaPaths() {
		if (ResourceApplication.Instance() == null) {
			return null;
		}
		String[] subPaths = ResourceApplication.Instance().getSubPaths();
		String dataPath = Paths.getDataExternalStorageDirectory();
		
		String[] paths;

		if (subPaths != null && subPaths.length > 0) {
			paths = new String[subPaths.length];
			for (int i = 0; i < subPaths.length; i++) {
				paths[i] = dataPath + subPaths[i] + "/.nomedia";
			}
		} else {
			paths = new String[] {Paths.getAppbodyExternalStorageDirectory()  + "/.nomedia" };
		}
		
		return paths;
	}
	
	/**
	 * 	初始化文件目录
	 *  目录有：noMedia、主题背景、主题封面、主题数据、xml目录
	 */
	public static void initPath(){
		// Each entry is created with File.mkdirs when it does not exist, so .nomedia is made as a
		// directory. A null array, which comes from a missing application instance, is skipped.
		String[] subPaths = nomediaPaths();
		if (subPaths != null) {
			for (String subPath : subPaths) {
				File subFile = new File(subPath);
				if (!subFile.exists()) {
					// The boolean from mkdirs is not checked, so a failure to create a folder goes
					// unreported here.
					subFile.mkdirs();
				}
			}
		}
		
		// Background and cover folders live inside themes/; mkdirs also creates missing parents
		// such as handyNote/themes/ itself.
		subPaths = themeBackgroundPaths();
		if (subPaths != null) {
			for (String subPath : subPaths) {
				File subFile = new File(subPath);
				if (!subFile.exists()) {
					subFile.mkdirs();
				}
			}
		}
		
		subPaths = themeCoverPaths();
		if (subPaths != null) {
			for (String subPath : subPaths) {
				File subFile = new File(subPath);
				if (!subFile.exists()) {
					subFile.mkdirs();
				}
			}
		}
		
		subPaths = themeDataPaths();
		if (subPaths != null) {
			for (String subPath : subPaths) {
				File subFile = new File(subPath);
				if (!subFile.exists()) {
					subFile.mkdirs();
				}
			}
		}
		
		// The xml folder does not depend on sub paths, so exactly one directory is created even
		// when several roots exist.
		String subPath = themeXmlPath();
		if (subPath != null) {
				File subFile = new File(subPath);
				if (!subFile.exists()) {
					subFile.mkdirs();
				}
		}
	}
}
