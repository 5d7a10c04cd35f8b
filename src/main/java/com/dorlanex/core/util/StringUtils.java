/*
 * Holds a text test that treats whitespace-only strings like null.
 */
package com.dorlanex.core.util;

public class StringUtils {

	/**
	 * True for null, empty or blank text.
	 */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}
}
