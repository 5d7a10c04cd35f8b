/*
 * Holds an int sort key with a plain getter and setter; it starts at 0.
 */
package com.dorlanex.handyNote.resource.themeManage;

/**
 * The sort value that the theme beans share.
 */
public class SortBean {
	public int sort;

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
