/*
 * This app's toasts: short, centred near the bottom.
 */
package com.talbevia.live

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.quararen.toast.ToastFactory

/**
 * Builds every toast short, centred horizontally at the bottom and raised 200 pixels, for
 * ToastFactory to hand out.
 */
class ToastCreatorImpl : ToastFactory.ToastCreator {
    override fun create(context: Context, text: String): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, 200)
    }
}
