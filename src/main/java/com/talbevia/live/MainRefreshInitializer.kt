/*
 * This app's defaults for every refresh layout: pulling up loads more even on a short list.
 */
package com.talbevia.live

import android.content.Context
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer

class MainRefreshInitializer : DefaultRefreshInitializer {
    override fun initialize(context: Context, layout: SmartRefreshLayout) {
        layout.setEnableLoadMoreWhenContentNotFull(true)
    }
}
