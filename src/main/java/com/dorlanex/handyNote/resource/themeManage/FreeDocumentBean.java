/*
 * Keeps the free theme ids with their versions in XML order, because LinkedHashMap keeps insertion
 * order.
 */
package com.dorlanex.handyNote.resource.themeManage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The free document themes bundled as packages, each id with its version.
 */
public class FreeDocumentBean {
	public final Map<String, String> versions = new LinkedHashMap<String, String>();

	public String[] getIds() {
		return versions.keySet().toArray(new String[versions.size()]);
	}

	public boolean isNeedUnZipDocumentTheme(String id) {
		// An id not in the map gives a null version, and isNeed then answers false.
		return ResourceVersionBean.isNeed(versions.get(id), ThemeManager.getInstance().getDocumentVersion(id));
	}
}
