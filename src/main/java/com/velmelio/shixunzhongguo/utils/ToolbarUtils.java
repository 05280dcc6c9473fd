/*
 * Small helpers for activity chrome. They check the system navigation-bar setting and hide that
 * bar, make a toolbar the action bar with a white back arrow that finishes the activity, and paint
 * a header view in the colour from DisplayUtil.MainColor.
 */
package com.velmelio.shixunzhongguo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Toolbar, navigation bar and title-bar colour.
 */
public class ToolbarUtils {

    public static boolean hasNavBar(Context context) {
        // Looks up the framework's config_showNavigationBar resource by name; an id of 0 means the
        // resource does not exist and is treated as no navigation bar.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    public static void hideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // With immersive sticky, a swipe shows the bar briefly and it hides again without the flag
        // being cleared.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Toolbar as action bar, with a white back arrow that closes the activity.
     */
    public static void initToolBarWhiteNav(Toolbar toolbar, final AppCompatActivity activity) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The tint is applied to the toolbar's current icon; a null icon is skipped.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        // This click listener replaces the default up handling, so the arrow closes the activity
        // instead of navigating to a parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void setTopColor(Activity activity, View head) {
        head.setBackgroundColor(DisplayUtil.MainColor(activity));
    }
}
