/*
 * View model of the first-charge offers: getFirstChargeConfigNew publishes the offer of a kind.
 */
package com.galmeto.base.comvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galmeto.base.bean.NewFirstChargeBean
import com.galmeto.base.service.config.ConfigReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

/**
 * getFirstChargeConfigNew asks ConfigReposity (through getRepo) for the offer of the given type.
 * On success it sets firstChargeNewConfigLiveData, and observers see the new offer. A failure only
 * prints the stack trace, so observers keep whatever value they had before.
 */
class FirstChangeVM(application: Application) : BaseViewModel(application) {
    val firstChargeNewConfigLiveData = MutableLiveData<NewFirstChargeBean>()

    fun getFirstChargeConfigNew(type: Int) {
        getRepo(ConfigReposity::class.java).getFirstChargeConfigNew(type)
            .subscribe({ firstChargeNewConfigLiveData.value = it }, { it.printStackTrace() })
    }
}
