/*
 * Copies the launch intent's extras into DynamicVideoActivity's fields when ARouter injects it.
 * DynamicItem is read as a Parcelable, and a missing one is only logged, so the activity's later
 * !! accesses are where it fails. isFake keeps its current value when the extra, or the whole
 * extras bundle, is absent.
 */
package com.calrovel.module_signal

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DynamicVideoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a DynamicVideoActivity, or the cast throws.
    val substitute = target as DynamicVideoActivity
    substitute.dynamicItem = 
      substitute.intent.getParcelableExtra("DynamicItem")
    if ( substitute.dynamicItem == null) {
      Log.e("ARouter::", "The field 'DynamicItem' is null, in class '" + DynamicVideoActivity::class.java.name + "!")
    }
    substitute.isFake = 
              substitute.intent.extras?.getString("isFake", substitute.isFake)
            ?: substitute.isFake
    if (substitute.isFake == null) {
      Log.e("ARouter::", "The field 'isFake' is null, in class '" + DynamicVideoActivity::class.java.name + "!")
    }
  }
}
