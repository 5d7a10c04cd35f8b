package com.dorlanex.handyNote.resource.themeManage;

/**
 * A page theme category; one without a parent id is a root.
 */
public class PageCategoryBean extends CategoryBean {
}
