/*
 * Shared base whose id and parentId CategoryParse.read fills for every category kind.
 */
package com.dorlanex.handyNote.resource.themeManage;

/**
 * A document theme category; one without a parent id is a root.
 */
public class CategoryBean {
	public String id;
	public String parentId;

	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}
}
