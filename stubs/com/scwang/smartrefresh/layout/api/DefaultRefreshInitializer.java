// Part of the stand-in replacement for SmartRefreshLayout 1.x (see SmartRefreshLayout): sets up
// each new layout with the app's defaults.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface DefaultRefreshInitializer {
    void initialize(Context context, SmartRefreshLayout layout);
}
