/*
 * Reads status bar and navigation bar heights in pixels from Android system resources through an
 * Activity stored by init, which must run before either getter since both call getResources on it.
 */
package com.pridavo.spotlight;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

public class SpotLightUtility {
    private static Activity activity;
    public static void init(Activity mActivity){
        SpotLightUtility.activity = mActivity;
    }

    //获取状态栏高度
    public static int getStatusBarHeight() {
        Resources resources = activity.getResources();
        // getIdentifier looks the dimension up by name in the android package and returns 0 when
        // no such resource exists.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.i("状态栏高度","getStatusBarHeight: " + height);
        return height;
    }

    //获取底部条高度
    public static int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the platform defines config_showNavigationBar as true, the
        // "navigation_bar_height" pixel size is returned, otherwise 0.
        if (id != 0 && rs.getBoolean(id)) {
            int heightId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            Log.i("导航栏高度","getStatusBarHeight: " + rs.getDimensionPixelSize(heightId));
            return rs.getDimensionPixelSize(heightId);
        }

        Log.i("导航栏高度","getStatusBarHeight: 0");
        // navigationBarHeight is never reassigned, so this path always returns 0.
        return navigationBarHeight;
    }
}
