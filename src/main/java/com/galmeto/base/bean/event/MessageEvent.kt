/*
 * A message posted on the default EventBus: what happened, and an optional value with it.
 */
package com.galmeto.base.bean.event

class MessageEvent(val message: String, val model: Any? = null)
