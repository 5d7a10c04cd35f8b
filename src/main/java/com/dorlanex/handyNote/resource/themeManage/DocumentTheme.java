/*
 * Plain holder that DocumentParse fills. pageIds stays null when the element names no pages, so
 * readers check it before use.
 */
package com.dorlanex.handyNote.resource.themeManage;

import java.util.List;

/**
 * A document theme with the ids of its page themes; install is true once it is installed.
 * pageBeanList holds page themes that come with the document itself, when it brings any.
 */
public class DocumentTheme {
	public String id;
	public boolean install;
	public String[] pageIds;
	public List<PageTheme> pageBeanList;

	public String getId() {
		return id;
	}

	public List<PageTheme> getPageBeanList() {
		return pageBeanList;
	}
}
