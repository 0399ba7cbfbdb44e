/*
 * Loads a picture into an ImageView through Glide with the given request options.
 */
package com.calrovel.module_signal

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(url: String?, options: RequestOptions) {
    Glide.with(context).load(url).apply(options).into(this)
}
