/*
 * Loads the data behind the home list pages and publishes each result through its own LiveData
 * field for the UI to observe. Every loader builds a request from a repository obtained with
 * getRepo and subscribes to it, writing the emitted value into the matching field. When
 * ChannelUtil.isAuditChannel() and ConstantCacha.IS_REVIEW_ANCHOR are both true, live lists and
 * nearby data come from the rw-prefixed endpoints instead. Room entry runs as a chain:
 * onLiveClicked, then checkBlacklist for non-managers, then enterRoom, which ends by posting an
 * EnterRoomWrap. Most failures are only logged or shown as a toast; the list loaders instead fire
 * anchorErrorLiveData.
 */
package com.talbevia.live.activity.main.homepage.pages

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.HomeTextBean
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.NearAllBean
import com.galmeto.base.bean.NearbyModel
import com.galmeto.base.bean.SignBean
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.UnlockGoldAnchorBean
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.base.utils.Utility
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Every field is a separate channel for the view; nothing is cached between calls, so each load
 * simply overwrites the last value posted.
 */
class HomeSubPageViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives the list for any single tag from loadListByTag, and also the first live list that
     * arrives in loadHomeLists.
     */
    val anchorLiveData: MutableLiveData<List<LiveModel>> by lazy { MutableLiveData<List<LiveModel>>() }

    val followPlayingLiveData: MutableLiveData<List<LiveModel>> by lazy { MutableLiveData<List<LiveModel>>() }

    /**
     * Carries no data and only signals failure; it is shared by loadListByTag, loadFollowPlaying
     * and loadHomeLists, so an observer cannot tell which load failed.
     */
    val anchorErrorLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    val bannerLiveData: MutableLiveData<List<BannerModel>> by lazy {
        MutableLiveData<List<BannerModel>>()
    }

    val hometextLiveData: MutableLiveData<List<HomeTextBean>> by lazy {
        MutableLiveData<List<HomeTextBean>>()
    }

    val topLiveData: MutableLiveData<List<LiveModel>> by lazy {
        MutableLiveData<List<LiveModel>>()
    }

    val bottomLiveData: MutableLiveData<List<LiveModel>> by lazy {
        MutableLiveData<List<LiveModel>>()
    }

    /**
     * Only the Baidu branch of loadHomeLists writes this field, and only for a live list that
     * arrives after the first one.
     */
    val newrecomLiveData: MutableLiveData<List<LiveModel>> by lazy {
        MutableLiveData<List<LiveModel>>()
    }

    val followLiveData: MutableLiveData<LiveModel> by lazy {
        MutableLiveData<LiveModel>()
    }

    val shopSwitchLiveData: MutableLiveData<Switch> by lazy {
        MutableLiveData<Switch>()
    }

    val nearbyLiveData: MutableLiveData<List<NearbyModel>> by lazy {
        MutableLiveData<List<NearbyModel>>()
    }

    val showYaMedalsLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    val entenModelLiveData: MutableLiveData<EnterRoomWrap> by lazy {
        MutableLiveData<EnterRoomWrap>()
    }

    val blackDialogLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * Set by checkBlacklist when a room with isSecret passes the blacklist check, so the view can
     * ask for a secret before calling enterRoom.
     */
    val showSecretDialogLiveModel: MutableLiveData<LiveModel> by lazy {
        MutableLiveData<LiveModel>()
    }

    val configLiveModel: MutableLiveData<ConfigBean> by lazy {
        MutableLiveData<ConfigBean>()
    }

    val signLiveModel: MutableLiveData<SignBean> by lazy {
        MutableLiveData<SignBean>()
    }

    val nearAllBeanLiveModel: MutableLiveData<NearAllBean> by lazy {
        MutableLiveData<NearAllBean>()
    }

    /**
     * Posts Unit after unlockGoldAnchor2 succeeds; the value is only a trigger.
     */
    val unlockGoldSuccessLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Holds the pair of values combined in loadUnlockGoldBeans: how many anchors are unlocked and
     * the times field.
     */
    val unlockGoldAnchorLiveData: MutableLiveData<UnlockGoldAnchorBean> = MutableLiveData()


    /**
     * Chooses one of four sources by tag: "sjtj" and "rm" have dedicated paths, other tags go to
     * rwLiveList or liveList depending on the review flags.
     */
    fun loadListByTag(tag: String) {
        // The "sjtj" tag calls newFollowList with two empty string arguments and returns early, so
        // the review-channel check below never applies to it.
        if ("sjtj" == tag) {
            getRepo(LiveReposity::class.java).newFollowList(
                "${UserInfoManager.getUserId()}",
                "",
                ""
            )
                .subscribe({
                    anchorLiveData.value = it
                }, {
                    anchorErrorLiveData.value = Unit
                })
            return
        } else if ("rm" == tag) {
            loadHomeLists()
            return
        }
        if (ChannelUtil.isAuditChannel() && ConstantCacha.IS_REVIEW_ANCHOR) {
            getRepo(LiveReposity::class.java).rwLiveList(
                "${UserInfoManager.getUserId()}",
                tag
            )
                .subscribe({
                    anchorLiveData.value = it
                }, {
                    anchorErrorLiveData.value = Unit
                })
            return
        }
        getRepo(LiveReposity::class.java).liveList(
            "${UserInfoManager.getUserId()}",
            tag
        )
            .subscribe({
                anchorLiveData.value = it
            }, {
                anchorErrorLiveData.value = Unit
            })
    }

    /**
     * Results go to followPlayingLiveData, but failures fire anchorErrorLiveData, the same signal
     * the main list loads use.
     */
    fun loadFollowPlaying() {
        getRepo(LiveReposity::class.java).liveGuanzhuList(
            "${UserInfoManager.getUserId()}"
        )
            .subscribe({
                followPlayingLiveData.value = it
            }, {
                anchorErrorLiveData.value = Unit
            })
    }

    /**
     * The error handler is empty, so a failed load leaves hometextLiveData unchanged and gives no
     * signal.
     */
    fun loadHomeText() {
        getRepo(LiveReposity::class.java).homeText(
            "${UserInfoManager.getUserId()}"
        )
            .subscribe({
                hometextLiveData.value = it
            }, {
            })
    }

    //附近数据加载
    fun loadNearby() {
        // Both branches post to nearAllBeanLiveModel; nearbyLiveData is never written here.
        if (ChannelUtil.isAuditChannel() && ConstantCacha.IS_REVIEW_ANCHOR) {
            getRepo(LiveReposity::class.java).rwNewNearbyList(
                "${UserInfoManager.getUserId()}",
                "",
                ""
            )
                .subscribe({ nearAllBeanLiveModel.value = it }, { LogUtil.e(it) })
        } else {
            getRepo(LiveReposity::class.java).nearbyList(
                "${UserInfoManager.getUserId()}",
                "",
                ""
            )
                .subscribe({ nearAllBeanLiveModel.value = it }, { LogUtil.e(it) })
        }
    }

    /**
     * 首页推荐列表加载（推荐、热门、新人、banner） 并合并加载
     */
    fun loadHomeLists() {
        // Counts how many live lists have been handled so far; while it is 0, the next live list,
        // even an empty one, goes to anchorLiveData.
        var jumpTop = 0
        // Filled from the UnlockGoldAnchorBean that concat emits first in the Baidu branch, so it
        // is set before any live list arrives.
        var unLockList = arrayListOf<Int>()
        var topList = arrayListOf<LiveModel>()
        val unLockGoldAnchor = getRepo(ConfigReposity::class.java).getUnlockGoldAnchor(
            "${UserInfoManager.getUserId()}"
        )
        // The "rm" and "xr" lists use the same review-flag rule as loadListByTag.
        val rm = if (ChannelUtil.isAuditChannel() && ConstantCacha.IS_REVIEW_ANCHOR) {
            getRepo(LiveReposity::class.java).rwLiveList(
                "${UserInfoManager.getUserId()}",
                "rm"
            )
        } else {
            getRepo(LiveReposity::class.java).liveList(
                "${UserInfoManager.getUserId()}",
                "rm"
            )
        }
        val xr = if (ChannelUtil.isAuditChannel() && ConstantCacha.IS_REVIEW_ANCHOR) {
            getRepo(LiveReposity::class.java).rwLiveList(
                "${UserInfoManager.getUserId()}",
                "xr"
            )
        } else {
            getRepo(LiveReposity::class.java).liveList(
                "${UserInfoManager.getUserId()}",
                "xr"
            )
        }
        val banner = getRepo(LiveReposity::class.java).getHotLiveBanner(
            "${UserInfoManager.getUserId()}"
        )

        // Observable.concat subscribes to each source only after the previous one completes, so
        // the emissions arrive in the listed order; an error ends the whole chain and the later
        // sources are never requested.
        if (ChannelUtil.isBaiduChannel()) {
            Observable.concat(unLockGoldAnchor, rm, xr, banner)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result is UnlockGoldAnchorBean) {
                        // A null list, as for a user with no unlocked anchors, or a list of
                        // another type gives an empty unLockList.
                        unLockList = result.list as? ArrayList<Int> ?: arrayListOf()
                    } else if (result is List<*>) {
                        // Items are told apart by the type of their first element, so an empty
                        // list cannot be classified and is handled in the else branch.
                        if (result.isNotEmpty()) {
                            if (result[0] is LiveModel) {
                                if (jumpTop == 0) {
                                    anchorLiveData.value = result as MutableList<LiveModel>
                                    topList.addAll(result)
                                    topList.forEachIndexed { index, model ->
                                        if (unLockList.isEmpty()) {
                                            if (index == 0 || index == 1) {
                                                model.gold = true
                                                model.goldPosition = index + 1
                                            }
                                        } else if (index == 0 && !unLockList.contains(1)) {
                                            model.gold = true
                                            model.goldPosition = 1
                                        } else if (index == 1 && !unLockList.contains(2)) {
                                            model.gold = true
                                            model.goldPosition = 2
                                        } else {
                                            model.gold = false
                                            model.goldPosition = -1
                                        }
                                    }

                                    // After this increment, every later live list, such as "xr",
                                    // goes to newrecomLiveData instead; for example, "rm" goes to
                                    // anchorLiveData and "xr" to newrecomLiveData.
                                    jumpTop++
                                } else {
                                    newrecomLiveData.value = result as MutableList<LiveModel>
                                }
                            } else if (result[0] is BannerModel) {
                                bannerLiveData.value = result as MutableList<BannerModel>
                            }
                        } else {
                            // An empty first list still posts an empty list to anchorLiveData and
                            // advances jumpTop, so the next list is still routed to
                            // newrecomLiveData; an empty banner list after that is ignored.
                            if (jumpTop == 0) {
                                anchorLiveData.value = (result as MutableList<LiveModel>).subList(
                                    0,
                                    0
                                )
                                jumpTop++
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                    anchorErrorLiveData.value = Unit
                })
        } else {
            // Without the unlock source, only the first live list is published; the "xr" list
            // arrives with jumpTop already at 1 and is dropped.
            Observable.concat(rm, xr, banner)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        if (it.isNotEmpty()) {
                            if (it[0] is LiveModel) {
                                if (jumpTop == 0) {
                                    anchorLiveData.value = it as MutableList<LiveModel>
                                    jumpTop++
                                }
                            } else if (it[0] is BannerModel) {
                                bannerLiveData.value = it as MutableList<BannerModel>
                            }
                        } else {
                            // As in the Baidu branch, an empty first list becomes an empty
                            // anchorLiveData value so the view can stop loading.
                            if (jumpTop == 0) {
                                anchorLiveData.value =
                                    (it as MutableList<LiveModel>).subList(0, 0)
                                jumpTop++
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                    anchorErrorLiveData.value = Unit
                })
        }

    }

    /**
     * Nothing happens unless Utility.checkFastDoubleClick() returns true; there must also be a
     * stored user, otherwise the method returns silently.
     */
    fun onLiveClicked(liveModel: LiveModel) {
        if (Utility.checkFastDoubleClick()) {
            val userInfo = UserInfoManager.getUserInfo() ?: return
            // Managers skip the blacklist check and enter with secret "1"; everyone else goes
            // through checkBlacklist.
            if (userInfo.isManager) {
                enterRoom(liveModel, "1")
                return
            }
            checkBlacklist(liveModel)
        }
    }

    /**
     * On success the model and the response are wrapped together, so the observer gets the clicked
     * room along with its entry data.
     */
    fun enterRoom(liveModel: LiveModel, secret: String) {
        getRepo(LiveReposity::class.java)
            .getEntenModel(
                liveModel.host.uid,
                liveModel.avRoomId,
                secret,
                UserInfoManager.getUserId()
            )
            .subscribe({
                // For secret rooms, the stream URL from the response is written back onto the
                // caller's LiveModel, so that object is changed.
                if (liveModel.isSecret) {
                    liveModel.steamurl = it.steamurl
                }
                entenModelLiveData.value = EnterRoomWrap(liveModel, it)
            }, {
                ToastUtil.show(getApplication<Application>(), it.message)
            })
    }

    /**
     * Queries the host's blacklist with action "search", passing the host uid twice and 0 as the
     * first argument.
     */
    private fun checkBlacklist(model: LiveModel) {
        getRepo(LiveReposity::class.java)
            .getGroupManage(
                0,
                model.host.uid,
                model.host.uid,
                "blacklist",
                "search",
                UserInfoManager.getUserId()
            )
            .subscribe({
                // A countNum of 0 means no match, so entry continues; any other count shows the
                // blacklist dialog, and the room is not entered.
                if (it.countNum == 0) {
                    if (model.isSecret) {
                        showSecretDialogLiveModel.value = model
                    } else {
                        // Non-secret rooms enter with an empty secret; secret rooms wait until the
                        // view supplies one to enterRoom.
                        enterRoom(model, "")
                    }
                } else {
                    blackDialogLiveData.value = Unit
                }
            }, {
                it.printStackTrace()
                it.message?.asToast()
            })
    }

    /**
     * The last argument is the app's version name, AppUtil.getVersionName of AppCache.getContext().
     */
    fun loadShopSwitch() {
        getRepo(ConfigReposity::class.java)
            .getSwitchs(
                UserInfoManager.getUserId(),
                "shopSwitch",
                "${AppUtil.getVersionName(AppCache.getContext())}"
            )
            .subscribe({
                shopSwitchLiveData.value = it
            }, {
                it.printStackTrace()
            })
    }

    /**
     * The result is ignored, so the caller gets neither success nor failure back.
     */
    fun recordLiveListStatistics(posi: String, type: String) {
        getRepo(UserReposity::class.java)
            .liveListStatistics(UserInfoManager.getUserId(), type, posi)
            .subscribe({}, { it.printStackTrace() })
    }

    /**
     * Uses the same commonUserConfig request as loadGoldenAutumnConfig but publishes the whole
     * bean instead of storing one field.
     */
    fun loadUserConfig() {
        getRepo(ConfigReposity::class.java).commonUserConfig(UserInfoManager.getUserId())
            .subscribe({
                configLiveModel.value = it
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Stores golden_autumn_card in the shared EnvironmentConfig field, so any code that reads it
     * sees the value after this call succeeds; nothing is posted to LiveData.
     */
    fun loadGoldenAutumnConfig() {
        getRepo(ConfigReposity::class.java).commonUserConfig(UserInfoManager.getUserId())
            .subscribe({
                EnvironmentConfig.sGoldenAutumnBean = it.golden_autumn_card
            }, {
                it.printStackTrace()
            })
    }

    /**
     * A failure is only logged, so observers of unlockGoldSuccessLiveData never hear about it.
     */
    fun unlockGoldAnchor2(position: Int) {
        getRepo(ConfigReposity::class.java).unlockGoldAnchor(
            "${UserInfoManager.getUserId()}",
            position
        )
            .subscribe({ unlockGoldSuccessLiveData.value = Unit }, {
                Log.d("unLockGoldAnchor -->", "getUnlockPosition: ${it.message}")
            })
    }

    /**
     * Fires two requests and combines their answers into one bean.
     */
    fun loadUnlockGoldBeans() {
        val getUnlockGoldAnchor = getRepo(ConfigReposity::class.java).getUnlockGoldAnchor(
            "${UserInfoManager.getUserId()}"
        )
        val getUnlockGoldTimes = getRepo(ConfigReposity::class.java).getUnlockGoldTimes(
            "${UserInfoManager.getUserId()}"
        )
        // zip waits for one value from each source and pairs them in order, so the result appears
        // only after both requests have emitted.
        Observable.zip(getUnlockGoldAnchor, getUnlockGoldTimes,
            BiFunction<UnlockGoldAnchorBean, UnlockGoldAnchorBean, UnlockGoldAnchorBean> { t1, t2 ->
                UnlockGoldAnchorBean().apply {
                    // hasLockNum is the size of the first response's list, or 0 when that list is
                    // null; for example, a list of [1, 2] gives 2, and times is taken from the
                    // second response.
                    hasLockNum = t1.list?.size ?: 0
                    times = t2.times
                }
            }).subscribe({
            unlockGoldAnchorLiveData.value = it
        }, { LogUtil.e(it) })
    }

    /**
     * Pairs the clicked room with its entry response; entenModel is declared nullable even though
     * enterRoom always passes the emitted value.
     */
    class EnterRoomWrap(
        val liveModel: LiveModel,
        val entenModel: EntenModel?
    )
}
