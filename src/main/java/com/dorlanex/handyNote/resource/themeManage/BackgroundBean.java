/*
 * Holds one background id as BackgroundParse reads it from the backgrounds asset.
 */
package com.dorlanex.handyNote.resource.themeManage;

/**
 * A note background.
 */
public class BackgroundBean {
	public String id;

	public String getId() {
		return id;
	}
}
