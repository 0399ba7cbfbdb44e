/*
 * Logs under one tag through android.util.Log.
 */
package com.quararen.logger;

import android.util.Log;

/**
 * Writes messages to the Android log under one fixed tag, at info, debug or error level.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        // A throwable with no message logs the text "null", followed by the throwable's stack
        // trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
