/*
 * Unpacks one bundled document theme zip and records its bundled version in ThemeManager only on
 * success, so a later version check finds it current.
 */
package com.dorlanex.handyNote.resource.themeManage;

/**
 * Unpacks the bundled free document themes.
 */
public class DocumentThemeUtil {

	/**
	 * zipAssetPath is ThemePath.getDocumentThemeZipPath(id). The theme is unpacked into every
	 * ThemePath.themeDocumentPaths(id), and on success its bundled version is stored so that it is
	 * not unpacked again.
	 */
	public static void unZipDocumentTheme(String zipAssetPath) {
		// Removes the themes prefix from the front of the path and the document suffix plus the
		// asset suffix from its end, leaving the id. A path of any other shape yields a wrong id
		// or throws.
		final String id = zipAssetPath.substring(ThemePath.THEMES_PATH.length(),
				zipAssetPath.length() - ("." + ThemePath.DOCUMENT_THEME_SUFFIX + ThemePath.ASSERT_SUFFIX_FOR_22).length());
		final ThemeManager themeManager = ThemeManager.getInstance();
		ThemeZip.unZipResource(themeManager.ctx, zipAssetPath, ThemePath.themeDocumentPaths(id),
				new ThemeZip.UnZipListener() {
					@Override
					public void doResult(boolean bSucc) {
						if (bSucc) {
							// Reads the version from mFreeDocumentBean, so FreeDocumentParse must
							// have succeeded first.
							themeManager.setDocumentVersion(id, themeManager.mFreeDocumentBean.versions.get(id));
						}
					}
				}, false);
	}
}
