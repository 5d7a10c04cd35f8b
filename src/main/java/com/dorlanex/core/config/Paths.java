/*
 * Builds absolute folder strings on external storage from one root folder. Each getter appends to
 * the one above it, so the data and note folders nest under the root and notlet paths sit inside
 * the note folder. Nothing here checks that storage is mounted; the strings are built either way.
 */
package com.dorlanex.core.config;

import android.os.Environment;

/**
 * The folders on external storage that the note app and its resource packages share.
 */
public class Paths {
	private static final String ROOT_FOLDER = "dorlanex";

	public static boolean isExistSdcard() {
		// Only the mounted state counts, so read-only or removed storage gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// <external storage>/dorlanex, without a trailing "/"
	public static String getAppbodyExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ROOT_FOLDER;
	}

	// The folder that holds one sub folder per package; ends with "/".
	public static String getDataExternalStorageDirectory() {
		return getAppbodyExternalStorageDirectory() + "/data/";
	}

	// The note app's own folder; ends with "/".
	public static String getNoteExternalStorageDirectory() {
		return getAppbodyExternalStorageDirectory() + "/handyNote/";
	}

	/**
	 * The folder a built-in notlet package is unpacked to. Built-in notlets share one folder
	 * whichever package unpacks them, and null names that package as the built-in one.
	 */
	public static String getNotletPath_inner(String packageName, String resourceId) {
		// Relies on the note folder's trailing slash, giving
		// <root>/handyNote/notlets/<resourceId>. packageName plays no part in the result.
		return getNoteExternalStorageDirectory() + "notlets/" + resourceId;
	}

	// The merged notlets.xml of the built-in notlets.
	public static String getNotletsXmlPath_inner(String packageName) {
		return getNoteExternalStorageDirectory() + "notlets/notlets.xml";
	}
}
