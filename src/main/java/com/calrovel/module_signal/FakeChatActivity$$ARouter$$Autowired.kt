/*
 * Fills FakeChatActivity's roomTopic from the roomTopic intent extra when ARouter injects the
 * activity. If the extra or the extras bundle is missing, the field keeps its default, so the
 * screen always has a title string.
 */
package com.calrovel.module_signal

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FakeChatActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FakeChatActivity
    substitute.roomTopic = 
              substitute.intent.extras?.getString("roomTopic", substitute.roomTopic)
            ?: substitute.roomTopic
    if (substitute.roomTopic == null) {
      Log.e("ARouter::", "The field 'roomTopic' is null, in class '" + FakeChatActivity::class.java.name + "!")
    }
  }
}
