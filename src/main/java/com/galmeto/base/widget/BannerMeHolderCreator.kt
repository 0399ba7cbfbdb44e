/*
 * Builds the me tab's banner pages: the banner's picture, opening its page when tapped.
 */
package com.galmeto.base.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.galmeto.base.R
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.WebTransportModel
import com.ibanner.HolderCreator
import com.quararen.imageloader.ImageLoader
import web.WebActivity

class BannerMeHolderCreator : HolderCreator {

    override fun createView(context: Context, position: Int, item: Any?): View {
        // The cast expects the banner to be fed BannerModel items, so a null or any other item
        // throws here.
        val banner = item as BannerModel
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // The same placeholder is used while loading and on failure, so a broken picture looks
        // like one still loading.
        ImageLoader.with(context).load(banner.img).placeholder(R.drawable.default_square_middle).error(R.drawable.default_square_middle).into(image)
        image.setOnClickListener {
            // A banner with no url can still be tapped but does nothing. The check makes the !!
            // below non-null, and a missing title becomes "".
            if (!banner.url.isNullOrEmpty()) {
                WebActivity.start(context, WebTransportModel().apply { url = banner.url!!; title = banner.title.orEmpty() })
            }
        }
        return image
    }
}
