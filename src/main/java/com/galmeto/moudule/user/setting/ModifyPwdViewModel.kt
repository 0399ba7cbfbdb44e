/*
 * Sends a password change (uid, old and new password) to the server; changedLiveData() publishes
 * each change that took, and a refusal shows the server's message.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galmeto.base.ext.asToast
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class ModifyPwdViewModel(application: Application) : BaseViewModel(application) {
    private val changed = MutableLiveData<Unit>()

    fun changedLiveData(): MutableLiveData<Unit> = changed

    fun modifyPassword(uid: String, oldPwd: String, newPwd: String) {
        getRepo(UserReposity::class.java).modifyPassword(uid, oldPwd, newPwd)
            .subscribe({ changed.value = Unit }, { it.message?.asToast() })
    }
}
