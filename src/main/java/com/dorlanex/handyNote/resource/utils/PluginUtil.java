/*
 * parseBoolean accepts only true or false in any case, with surrounding spaces trimmed: " TRUE "
 * gives true, and "yes" gives the default.
 */
package com.dorlanex.handyNote.resource.utils;

/**
 * Reads plug-in XML attribute values, falling back to a default when the value is absent or
 * unreadable.
 */
public class PluginUtil {

	public static boolean parseBoolean(String value, boolean defValue) {
		if (value == null) {
			return defValue;
		}
		value = value.trim();
		if (value.equalsIgnoreCase("true")) {
			return true;
		}
		if (value.equalsIgnoreCase("false")) {
			return false;
		}
		return defValue;
	}

	public static int parseInt(String value, int defValue) {
		try {
			// A null value throws inside the try, so it also gets the default, as do "12a" and
			// numbers outside the int range.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defValue;
		}
	}
}
