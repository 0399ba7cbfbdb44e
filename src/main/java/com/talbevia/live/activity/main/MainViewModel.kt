/*
 * The main screen's loads: each asks the server and puts the answer into the LiveData the screen
 * observes (a failure is only logged). The resume refreshes are stopped by stopRefresh.
 */
package com.talbevia.live.activity.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galmeto.base.bean.ActiveModel
import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.IsRechargeModel
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.MaotaiGuideModel
import com.galmeto.base.bean.SignModel
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.WalletModel
import com.galmeto.base.bean.YiYuanRechargeModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.ut.AppUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Backs the main screen. Each load or refresh method subscribes to a repository call and writes
 * the result into a LiveData the screen observes. A failure is only logged through LogUtil. Every
 * subscription joins one CompositeDisposable, so stopRefresh drops answers still on their way
 * while the view model stays usable, and onCleared ends it for good. Account values and settings
 * sit in maps keyed by name, and each map entry is created on first use.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {
    /**
     * clear() lets the container take new subscriptions afterwards; after dispose() any later add
     * is disposed at once.
     */
    private val refreshes = CompositeDisposable()
    private val update = MutableLiveData<UpDataModel>()
    private val chargeSwitch = MutableLiveData<Switch>()
    private val isRecharge = MutableLiveData<IsRechargeModel>()
    private val yiYuanRecharge = MutableLiveData<YiYuanRechargeModel>()
    val walletLiveData = MutableLiveData<WalletModel>()
    private val maoTaiGuide = MutableLiveData<MaotaiGuideModel>()
    private val signList = MutableLiveData<List<SignModel>>()
    private val enterRoom = MutableLiveData<EnterRoomModel>()
    private val active = MutableLiveData<ActiveModel>()
    private val userInfo = MutableLiveData<UserInfo>()
    private val count = MutableLiveData<Int>()
    private val giftType = MutableLiveData<Int>()
    private val emulatorAllowed = MutableLiveData<Boolean>()
    /** Account values refreshed on resume ("vip", "task", "room") and the settings. */
    val accountLiveData = HashMap<String, MutableLiveData<String>>()
    /**
     * Each entry is created by loadConfig through getOrPut, so a key appears only after its first
     * load.
     */
    val configLiveData = HashMap<String, MutableLiveData<String>>()

    /** The room to enter with the server's enter answer. */
    class EnterRoomModel(val liveModel: LiveModel, val entenModel: EntenModel)

    fun updateLiveData() = update
    fun switchLiveData() = chargeSwitch
    fun isRechargeLiveData() = isRecharge
    fun yiYuanRechargeLiveData() = yiYuanRecharge
    fun maoTaiGuideLiveData() = maoTaiGuide
    fun signListLiveData() = signList
    fun enterRoomLiveData() = enterRoom
    fun activeLiveData() = active
    fun userInfoLiveData() = userInfo
    fun countLiveData() = count
    fun giftTypeLiveData() = giftType
    fun emulatorAllowedLiveData() = emulatorAllowed

    /**
     * Read on every call, so the next load picks up a change of signed-in user.
     */
    private val uid get() = UserInfoManager.getUserId()
    private val user get() = getRepo(UserReposity::class.java)
    private val config get() = getRepo(ConfigReposity::class.java)

    /**
     * Values are set with setValue, so the source must deliver on the main thread. An error is
     * logged and leaves the LiveData unchanged.
     */
    private fun <T : Any> load(source: Observable<T>, into: MutableLiveData<T>) {
        refreshes.add(source.subscribe({ into.value = it }, { LogUtil.e(it) }))
    }

    /**
     * The LiveData for a key exists once this is called, even before the answer comes, so the
     * screen can observe it right away.
     */
    private fun loadConfig(key: String) = load(config.appConfig(uid, key), configLiveData.getOrPut(key) { MutableLiveData() })

    private fun refreshAccount(key: String) = load(user.userData(uid, key), accountLiveData.getOrPut(key) { MutableLiveData() })

    /** The newest version of the app. */
    fun checkAppUpdate() = load(user.getVersion(), update)
    /** The first-charge offer's switch. */
    fun loadChargeSwitch() = load(config.getSwitchs(uid, "chargeSwitch", AppUtil.getVersionName(getApplication())), chargeSwitch)
    fun loadMaoTaiGuide() = load(user.maotaiGuide(uid), maoTaiGuide)
    fun loadSignList() = load(user.signList(uid), signList)
    fun loadActiveInfo() = load(config.activeInfo(uid), active)
    /** The profile, also saved for the other screens. */
    fun loadUserInfo() = load(user.getUserInfo(uid).doOnNext { UserInfoManager.saveUserInfo(it) }, userInfo)
    fun loadIsRecharge() = load(config.isRecharge(uid), isRecharge)
    fun loadYiYuanRecharge() = load(config.isYiYuanRechargeModel(uid.toString()), yiYuanRecharge)
    /**
     * Same as loadUserInfo, so the profile is saved again too.
     */
    fun refreshUserInfo() = loadUserInfo()
    /**
     * Example: "2" posts 2. Text that is not a whole number makes toInt throw; the error is logged
     * and giftType keeps its old value.
     */
    fun loadGiftType() = load(config.appConfig(uid, "gift_type").map { it.toInt() }, giftType)
    /**
     * Only the exact text "1" posts true; "0", "true" or anything else posts false.
     */
    fun checkEmulatorAllowed() = load(config.appConfig(uid, "emulator_allowed").map { it == "1" }, emulatorAllowed)
    /**
     * Like gift_type, an answer that is not a number is only logged.
     */
    fun loadUnreadCount() = load(user.userData(uid, "unread").map { it.toInt() }, count)
    fun refreshMessageInfo() = loadUnreadCount()
    fun refreshBalance() = load(user.getWallet(uid), walletLiveData)
    fun refreshVipInfo() = refreshAccount("vip")
    fun refreshTaskInfo() = refreshAccount("task")
    fun refreshRoomInfo() = refreshAccount("room")
    fun loadLoginConfig() = loadConfig("login")
    fun loadHomeConfig() = loadConfig("home")
    fun loadInviteConfig() = loadConfig("invite")
    fun loadNoticeConfig() = loadConfig("notice")
    fun loadGuildConfig() = loadConfig("guild")

    /**
     * Pairs the chosen room with the server's enter answer, so the observer gets both in one
     * value.
     */
    fun enterRoom(liveModel: LiveModel) = load(
        getRepo(LiveReposity::class.java).getEntenModel(liveModel.host.uid, liveModel.avRoomId, "", uid).map { EnterRoomModel(liveModel, it) },
        enterRoom
    )

    /** Drops the answers still on their way. */
    fun stopRefresh() = refreshes.clear()

    /**
     * After this, the container disposes any load added to it, so no refresh can start once the
     * view model is cleared.
     */
    override fun onCleared() = refreshes.dispose()
}
