/*
 * Static helpers around the package manager and system intents. They read this app's package and
 * version name, check whether another package is installed, and open either the app-store page for
 * a package or the dialer with a number filled in.
 */
package com.velmelio.shixunzhongguo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.velmelio.shixunzhongguo.App;

/**
 * App and package helpers.
 */
public class AppUtils {

    public static AppInfo getAppInfo() {
        // Uses the application instance, so callers need no Context of their own.
        Context context = App.getInstance();
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the error is logged and versionName stays empty.
            L.e(e.toString());
        }
        return new AppInfo(context.getPackageName(), versionName);
    }

    public static boolean isInstallApp(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // A successful lookup means the package is installed; NameNotFoundException means it
            // is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到应用市场");
        }
    }

    // 打开拨号界面
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL only puts the number into the dialer and the user still places the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fixed pair of package name and version name, built by getAppInfo.
     */
    public static class AppInfo {
        private String packageName;
        private String versionName;

        public AppInfo(String packageName, String versionName) {
            this.packageName = packageName;
            this.versionName = versionName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
