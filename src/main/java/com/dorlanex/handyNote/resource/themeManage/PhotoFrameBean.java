package com.dorlanex.handyNote.resource.themeManage;

/**
 * A photo frame; it has the same shape as a background.
 */
public class PhotoFrameBean extends BackgroundBean {
}
