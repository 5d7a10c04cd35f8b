package com.dorlanex.handyNote.resource.themeManage;

/**
 * A note cover; it has the same shape as a background.
 */
public class CoverBean extends BackgroundBean {
}
