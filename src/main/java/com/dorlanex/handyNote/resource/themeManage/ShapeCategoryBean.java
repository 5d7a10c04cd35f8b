package com.dorlanex.handyNote.resource.themeManage;

/**
 * A shape category; one without a parent id is a root.
 */
public class ShapeCategoryBean extends CategoryBean {
}
