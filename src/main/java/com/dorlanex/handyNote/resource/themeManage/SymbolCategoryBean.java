package com.dorlanex.handyNote.resource.themeManage;

/**
 * A symbol category; one without a parent id is a root.
 */
public class SymbolCategoryBean extends CategoryBean {
}
