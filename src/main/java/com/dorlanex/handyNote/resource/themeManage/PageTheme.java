/*
 * Plain holder; PageParse sets only id and leaves install false.
 */
package com.dorlanex.handyNote.resource.themeManage;

/**
 * A page theme; install is true once it is installed.
 */
public class PageTheme {
	public String id;
	public boolean install;

	public String getId() {
		return id;
	}
}
