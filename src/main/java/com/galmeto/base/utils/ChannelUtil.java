/*
 * The distribution channel the app was built for, from the manifest's CHANNEL meta-data.
 */
package com.galmeto.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.quararen.ut.AppCache;

/**
 * Nothing is cached, so every getChannel, isAuditChannel or isBaiduChannel call reads the manifest
 * again through PackageManager.
 */
public class ChannelUtil {
    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or a missing key both fall back to "official", so
            // getChannel never returns null.
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? DEFAULT_CHANNEL : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    /** Builds for app-store review. */
    public static boolean isAuditChannel() {
        return "audit".equals(getChannel(AppCache.getContext()));
    }

    public static boolean isBaiduChannel() {
        // This is a prefix match, so "baidu" and "baidu_x" both count.
        return getChannel(AppCache.getContext()).startsWith("baidu");
    }
}
