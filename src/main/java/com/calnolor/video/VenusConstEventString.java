/*
 * Holds intent action strings only. Each is the package name followed by the constant's own name,
 * which keeps the actions distinct from other apps' broadcasts.
 */
package com.calnolor.video;

/**
 * Broadcast actions of the Venus client.
 */
public class VenusConstEventString {
    public static final String WIDGETS_PULL_NET = "com.calnolor.video.WIDGETS_PULL_NET";
    public static final String WAITVIEW_TEXT_CLICK24 = "com.calnolor.video.WAITVIEW_TEXT_CLICK24";
    public static final String SEARCH_BTN_CLICK = "com.calnolor.video.SEARCH_BTN_CLICK";
    public static final String ACTION_WIDGET_CONFIG_INFO = "com.calnolor.video.ACTION_WIDGET_CONFIG_INFO";
    public static final String ACTION_WIDGET_ITEM_UP_2_4 = "com.calnolor.video.ACTION_WIDGET_ITEM_UP_2_4";
    public static final String ACTION_WIDGET_ITEM_DOWN_2_4 = "com.calnolor.video.ACTION_WIDGET_ITEM_DOWN_2_4";
    /**
     * The two notification-click actions share the CLICK_NOTIFICATION_EVENT prefix and differ only
     * in their suffix.
     */
    public static final String CLICK_NOTIFICATION_EVENT_PULLNEW = "com.calnolor.video.CLICK_NOTIFICATION_EVENT_PULLNEW";
    public static final String CLICK_NOTIFICATION_EVENT_COMMUNITY = "com.calnolor.video.CLICK_NOTIFICATION_EVENT_COMMUNITY";
}
