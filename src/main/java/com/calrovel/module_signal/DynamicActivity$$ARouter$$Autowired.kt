/*
 * Fills DynamicActivity's fields from its launching intent: the "DynamicItem" parcelable becomes
 * dynamicItem and the "isFake" string becomes isFake. It runs when the activity calls ARouter's
 * inject, and it only logs an error when a value is missing.
 */
package com.calrovel.module_signal

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DynamicActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DynamicActivity
        // Null when the extra is absent, which the activity's later !! uses do not tolerate.
        substitute.dynamicItem = substitute.intent.getParcelableExtra("DynamicItem")
        if (substitute.dynamicItem == null) {
            Log.e("ARouter::", "The field 'DynamicItem' is null, in class '" + DynamicActivity::class.java.name + "!")
        }
        // Keeps the current value when there are no extras or the key is missing, so isFake then
        // stays at its default.
        substitute.isFake = substitute.intent.extras?.getString("isFake", substitute.isFake) ?: substitute.isFake
        if (substitute.isFake == null) {
            Log.e("ARouter::", "The field 'isFake' is null, in class '" + DynamicActivity::class.java.name + "!")
        }
    }
}
