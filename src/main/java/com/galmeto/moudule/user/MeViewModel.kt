/*
 * The me tab's data: the signed-in user's profile (saved through UserInfoManager once loaded),
 * wallet and banners from the server, each published in its own LiveData, and the online-status
 * change, answered through a callback.
 */
package com.galmeto.moudule.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.WalletModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class MeViewModel(application: Application) : BaseViewModel(application) {
    private val userInfo = MutableLiveData<UserInfo>()
    private val wallet = MutableLiveData<WalletModel>()
    private val banners = MutableLiveData<List<BannerModel>>()

    fun userInfoData(): MutableLiveData<UserInfo> = userInfo

    fun walletData(): MutableLiveData<WalletModel> = wallet

    fun bannerData(): MutableLiveData<List<BannerModel>> = banners

    fun loadUserInfo() {
        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.getUserId()).subscribe({
            UserInfoManager.saveUserInfo(it)
            userInfo.value = it
        }, { it.printStackTrace() })
    }

    fun loadWallet() {
        getRepo(UserReposity::class.java).getWallet(UserInfoManager.getUserId())
            .subscribe({ wallet.value = it }, { it.printStackTrace() })
    }

    fun loadBanners() {
        getRepo(UserReposity::class.java).getBanners(UserInfoManager.getUserId())
            .subscribe({ banners.value = it }, { it.printStackTrace() })
    }

    /** Tells the server the chosen status (1 online, 0 invisible); result says whether it took. */
    fun setOnlineStatus(status: Int, result: (Boolean) -> Unit) {
        getRepo(UserReposity::class.java).setOnlineStatus(UserInfoManager.getUserId(), status)
            .subscribe({ result(true) }, { result(false) })
    }
}
