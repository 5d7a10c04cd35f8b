/*
 * Holds the bundled version of each resource package. For each package, it decides whether
 * unpacking is needed by comparing that version with the one ThemeManager has stored.
 */
package com.dorlanex.handyNote.resource.themeManage;

import com.dorlanex.core.util.StringUtils;

/**
 * The versions of the bundled resource packages, read from resourceVersion.xml.
 */
public class ResourceVersionBean {
	public String version;
	public String symbol_version;
	public String background_version;
	public String cover_version;
	public String photoframe_version;
	public String free_documentTheme_version;

	public boolean isNeedUnZipSymbol() {
		// Each check reads the stored version afresh, so the answer turns false once the matching
		// version has been stored.
		return isNeed(symbol_version, ThemeManager.getInstance().getSymbolVersion());
	}

	public boolean isNeedUnZipBackground() {
		return isNeed(background_version, ThemeManager.getInstance().getBackgroundVersion());
	}

	public boolean isNeedUnZipCover() {
		return isNeed(cover_version, ThemeManager.getInstance().getCoverVersion());
	}

	public boolean isNeedUnZipPhotoFrame() {
		return isNeed(photoframe_version, ThemeManager.getInstance().getPhotoFrameVersion());
	}

	public boolean isNeedUnZipDocumentThemes() {
		return isNeed(free_documentTheme_version, ThemeManager.getInstance().getFreeDocumentVersion());
	}

	/**
	 * As NotletBean.isUpdate decides: a package without its own version is never unpacked;
	 * otherwise it is when no version is stored or the two differ ignoring case.
	 */
	static boolean isNeed(String version, String currentVersion) {
		// For example, bundled "2" against stored "1" gives true, "2" against "2" gives false, and
		// a null bundled version gives false whatever is stored.
		return !StringUtils.isNull(version)
				&& (StringUtils.isNull(currentVersion) || !version.equalsIgnoreCase(currentVersion));
	}
}
