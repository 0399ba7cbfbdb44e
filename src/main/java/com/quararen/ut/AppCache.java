/*
 * Holds the application context for code that has no Context of its own. BaseApplication stores
 * it when the process starts.
 */
package com.quararen.ut;

import android.app.Application;

public class AppCache {
    private static Application context;

    public static void setContext(Application application) {
        context = application;
    }

    public static Application getContext() {
        return context;
    }
}
