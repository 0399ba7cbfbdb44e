/*
 * A result callback bound to a screen's lifecycle: the result reaches the callback only while the
 * owner is not destroyed, so an answer that comes back late touches no dead views.
 */
package com.galmeto.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifeCircleCall<T>(private val owner: LifecycleOwner, private val callback: (T) -> Unit) {

    fun onSuccess(result: T) {
        if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) callback(result)
    }
}
