/*
 * Reads the installed app's version code from the package manager, and logs and falls back to 0
 * when the app's own package info can't be found.
 */
package com.telsaria.dream.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {
    /**
     * The installed version code, or 0 when the package can't be read.
     */
    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getPackageVersionCode: " + e.getMessage());
            return 0;
        }
    }
}
