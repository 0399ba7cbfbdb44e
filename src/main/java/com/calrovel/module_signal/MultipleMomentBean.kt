/*
 * One row of the moments feed: type 0 a moment card (momentModel), type 1 an ad slot (adView).
 */
package com.calrovel.module_signal

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galmeto.base.bean.MomentModel

class MultipleMomentBean(val type: Int, val adView: View?, val momentModel: MomentModel? = null) : MultiItemEntity {
    override fun getItemType() = type
}
