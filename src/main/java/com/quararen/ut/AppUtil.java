/*
 * Facts about the installed app.
 */
package com.quararen.ut;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    /** The app's version name from its manifest, "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
