/*
 * View model base: reaches the shared repositories through getRepo.
 */
package com.quararen.frame.mvvm.architecture

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun <R : BaseReposity<*>> getRepo(clazz: Class<R>): R = ReposityManager.getInstance().getReposity(clazz)
}
