/*
 * Opens the youth-mode screen when the youth-mode notice asks for it.
 */
package com.talbevia.live.activity.main

import android.content.Context
import com.quararen.prouter.PRouter
import com.talbevia.live.dialog.YouthModeDialog

class YouthModeClickListener : YouthModeDialog.OnYouthModeClickListener {
    override fun onOpenYouthMode(context: Context) {
        PRouter.navigate(context, "/Youth/YouthModeActivity")
    }
}
