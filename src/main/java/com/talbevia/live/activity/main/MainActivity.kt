/*
 * Hosts the app's main tabbed screen and starts the services it needs once a user is logged in.
 * Startup runs in stages: onActivityCreateStart sets up SDKs and the IM login, initView builds the
 * pager and tab bar and the dialogs shown at launch, and setViewData fires the view-model loads
 * whose results reach the observers in observeLiveData. Much of that flow is steered by
 * process-wide flags in ConstantCacha; isShowOpenLive decides whether the home page exists, which
 * shifts every pager index by one. The observers then show dialogs, open rooms or connect sockets.
 * onResume refreshes data each time the screen returns, and onDestroy removes the listeners and
 * the EventBus registration.
 */
package com.talbevia.live.activity.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.talbevia.live.R
import com.talbevia.live.activity.main.homepage.HomeFragment
import com.talbevia.live.activity.main.homepage.pages.BaseHomeSubPage
import com.talbevia.live.dialog.ActiveDialog
import com.talbevia.live.dialog.GuideMaotaiDialog
import com.talbevia.live.dialog.InviteRoomDialog
import com.talbevia.live.dialog.SignDialog
import com.talbevia.live.dialog.YouthModeDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONArray
import com.hapi.player.video.list.ListEngineManager
import com.quararen.beautify.BeautifyManager
import com.quararen.beautify.BeautyConfig
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.game.GameImManager
import com.quararen.logger.LogUtil
import com.quararen.moment.dynamic.DynamicPageVm
import com.quararen.moment.dynamic.MomentFragment
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.OsInfoUtil
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import com.calrovel.module_signal.ChatRoomFragment
import com.calrovel.module_signal.NewMomentFragment
import com.calrovel.module_signal.contract.TelFragment
import com.galmeto.base.BaseActivity
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.bean.InLocalAccountBean
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.constants.UserType
import com.galmeto.base.dialog.FirstChargeDialog
import com.galmeto.base.dialog.WebViewDailog
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.ThemeConfig
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.GuildInfoManager
import com.galmeto.base.helper.RoomStartCheckHelper
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.helper.UserStatusMonitor
import com.galmeto.base.helper.soundpool.MediaManager
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.DarkModeManager
import com.galmeto.base.utils.GoldAnchorHelper
import com.galmeto.base.utils.StatusBarUtil
import com.galmeto.base.widget.SocketIOUtilsNew
import com.galmeto.base.yiyuan.YiYuanActivity
import com.galmeto.base.yiyuan.YiYuanChargeDialog
import com.galmeto.biz.login.ProtocolAgainTipDialog
import com.galmeto.biz.login.ProtocolTipDialog
import com.galmeto.bzupdate.UpdateHelper
import com.galmeto.customerservicemodule.CustomerserviceManager
import com.galmeto.emoji.EmotionHelper
import com.galmeto.im.IMManager
import com.galmeto.live.room.maotai.MaotaiHelper
import com.galmeto.module.chat.UnreadMsgHelper
import com.galmeto.module.entrance.RootFragment
import com.galmeto.moudule.user.MeNewFragment
import com.galmeto.moudule.user.vip.ViewPagerSlide
import com.snail.antifake.jni.EmulatorDetectUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.rtmp.TXLiveBase
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main container activity; it also implements BaseDialogListener, so it can be passed as a dialog
 * listener, though its positive-click handler does nothing.
 */
class MainActivity : BaseActivity<MainViewModel>(), BaseDialogFragment.BaseDialogListener {
    lateinit var homeFragment: HomeFragment

    lateinit var roomFragment: RootFragment

    lateinit var momentFragment: MomentFragment

    private var homeRefreshing = false // 用于判断当前是否为Home页面的刷新状态

    // 修改Home页面刷新状态的方法
    fun setHomeRefreshing(refreshing: Boolean) {
        homeRefreshing = refreshing
    }
    fun isHomeRefreshing() = homeRefreshing

    /**
     * Assigned once in initView, so nothing may read it before initView has run.
     */
    private lateinit var pageAdapter: CommonPagerAdapter
    var rotationAnimator: ObjectAnimator? = null

    /**
     * Pager pages in display order; the home page is added first only when
     * ConstantCacha.isShowOpenLive is true, so index 0 is HomeFragment only in that case.
     */
    private var fragments = arrayListOf<Fragment>(
    )
    /**
     * Scoped to this activity through ViewModelProviders, so fragments that ask for DynamicPageVm
     * from this activity share this same instance.
     */
    private val dynamicPageVm: DynamicPageVm by lazy {
        ViewModelProviders.of(this).get(DynamicPageVm::class.java)
    }
    /**
     * Built once, on first use; when its callback fires, it sends the user to a random live room
     * through loadRandomLive.
     */
    private val firstChargeDialog: FirstChargeDialog by lazy {
        FirstChargeDialog().apply {
            setCallback {
                loadRandomLive()
            }
        }
    }
    /**
     * Created in setViewData; the yiYuanRecharge observer shows this single instance, so
     * setViewData must have run before that observer gets a value.
     */
    private lateinit var yiYuanChargeDialog: YiYuanChargeDialog
    private var themeConfig = ThemeConfig()

    fun getThemeConfig() = themeConfig

    override fun observeLiveData() {
        // A non-null update result is passed to the update helper together with this package's
        // file-provider authority, which is needed to share the downloaded file.
        viewModel.updateLiveData().observe(this, Observer {
            if (it != null) {
                UpdateHelper.getInstance(this, this.packageName + ".fileProvider").update(it, false)
            }
        })
        viewModel.switchLiveData().observe(this, Observer {
            if (it != null) {
                ConstantCacha.isXBCharge = it.isSwitchs
            }
        })
        // Besides storing the account flags, this observer is the point where initAccountData
        // first runs, on both the null and the non-null path.
        viewModel.maoTaiGuideLiveData().observe(this, Observer {
            if (it != null) {//保存当前用户是否是魔台账号
                ConstantCacha.isMaotaiTune = it.isMaotaiTune
                ConstantCacha.isBuy = it.isBuy
                initAccountData()
                if (ConstantCacha.isMaotaiTune) {
                    // Reads a JSON list of accounts that have already seen the guide from shared
                    // preferences; a missing or empty value gives null, which counts as not shown.
                    val inLocalAccountBeanList = JSONArray.parseArray(SpUtil.getSp(SPConstant.MaoTai.spName).getString(SPConstant.MaoTai.KEY_HAS_SHOW), InLocalAccountBean::class.java)
                    var hasShowAccount = false
                    // The stored account is a string, so the numeric user id is turned into a
                    // string before comparing.
                    if (inLocalAccountBeanList != null && inLocalAccountBeanList.any { inLocalAccountBean -> inLocalAccountBean.account == UserInfoManager.getUserId().toString() }) {
                        hasShowAccount = true
                    }
                    // The guide is skipped when this account is already listed or when isBuy is
                    // any value other than 0.
                    if (hasShowAccount || ConstantCacha.isBuy != 0) {//已经在本地存着了就不显示指引弹窗
                        return@Observer
                    }

                    // Runs in lifecycleScope and only while resumed, so the dialog waits for the
                    // user to come back from the background, and is not shown if the activity is
                    // destroyed first.
                    lifecycleScope.launchWhenResumed {
                        delay(4_000)
                        val guideMaotaiDialog = GuideMaotaiDialog()
                        guideMaotaiDialog.show(supportFragmentManager, "guideMaotaiDialog")
                    }
                }
            } else {
                initAccountData()
            }
        })
        viewModel.isRechargeLiveData().observe(this, Observer {
            if (it != null) {
                ConstantCacha.isReCharge = it.isRecharge
            }
        })
        viewModel.signListLiveData().observe(this, Observer {
            if (it != null) {
                val signDialog = SignDialog.build(it)
                signDialog.show(supportFM)
            }
        })
        viewModel.enterRoomLiveData().observe(this, Observer {
            if (it != null) {
                val list = arrayListOf<Any>()
                // Opens the viewer room with an empty room list, so the room screen has no
                // neighbouring rooms to switch to.
                PRouter.navigate(this, ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity").withParcelable("liveModel", it.liveModel).withSerializable("entenModel", it.entenModel).withSerializable("ROOM_LIST", list), null)
            }
        })
        viewModel.activeLiveData().observe(this, Observer {
            if (it != null) {
                val activeDialog = ActiveDialog.build(it)
                activeDialog.show(supportFM)
            }
        })
        viewModel.userInfoLiveData().observe(this, Observer {
            onUserInfoChanged(it)
        })
        viewModel.countLiveData().observe(this, Observer {
            onCountChanged(it)
        })
        viewModel.giftTypeLiveData().observe(this, Observer {
            LogUtil.log("ws socket是否需要使用：" + it)
            // The value is also stored globally before the check, so other code sees the mode even
            // when no socket is opened.
            ConstantCacha.GIFT_TYPE = it!!
            // Types 1 and 2 need the chat-room socket; it is opened with the user id and token
            // only if the socket is not already authenticated, so repeated values do not
            // reconnect.
            if (it == 1 || it == 2)//连接聊天室
            {
                if (!SocketIOUtilsNew.getInstance().getAuthed()) {
                    SocketIOUtilsNew.getInstance().onCreateSocket(UserInfoManager.getUserId().toString(), UserInfoManager.getUserToken())
                }
            }
        })
        // A false value means emulators are not allowed; only then is the device checked, and on
        // an emulator a dialog that cannot be cancelled offers only logout.
        viewModel.emulatorAllowedLiveData().observe(this, Observer {
            if (!it) {
                val isEmulator = EmulatorDetectUtil.isEmulator(this)
                if (isEmulator) {
                    val commonTipDialog = CommonTipDialog.newInstance("提示", "检测到您正在使用模拟器，请用手机登录", false, "确定")
                    commonTipDialog.setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            // Opens the login screen from whatever activity is on top, then logs
                            // out with code 1 and closes this screen.
                            PRouter.navigate(ActivityManager.getInstance().getCurrentActivity(), "/login/login")
                            EnvironmentConfig.onLogout(1)
                            finish()
                        }
                    })
                    commonTipDialog.show(supportFM)
                }
            }
        })
        viewModel.yiYuanRechargeLiveData().observe(this, Observer {
            // The dialog is shown only when the server reports 0 for is_recharge, and isAdded
            // keeps the single instance from being shown twice.
            if (it.is_recharge == 0) {
                if (!yiYuanChargeDialog.isAdded) {
                    yiYuanChargeDialog.show(supportFragmentManager)
                }
            }
        })
    }

    /**
     * Registered with IMManager in initView and removed in onDestroy; it checks that the IM
     * session belongs to the app's logged-in user.
     */
    private val imLoginCallback = object : TIMCallBack {
        override fun onSuccess() {
            IMManager.joinGroup(EnvironmentConfig.IMSDK_BIGGROUDID)
            // If there is no login model, the safe call turns the id into the string "null", which
            // never matches a real IM user, so the mismatch path runs.
            val id = UserInfoManager.getLoginModel()?.uid.toString()
            val loginUser = TIMManager.getInstance().loginUser
            LogUtil.log("im login 账号对比--> " + id + "---" + loginUser)
            // On a mismatch, the Maotai state and the new-user progress counters are reset before
            // the forced re-login, so the next account starts from scratch.
            if (id != loginUser) {
                MaotaiHelper.reset()
                ConstantCacha.newPersonClaimPhase = 0
                ConstantCacha.watchLiveCountTime = -1
                ConstantCacha.watchLiveTouchXuanXiu = false
                ConstantCacha.newPersonIsFirstInRoom = 1
                PRouter.navigate(this@MainActivity, ARouter.getInstance().build("/login/login").withString("tip", "IM登录异常，请重新登录"))
                EnvironmentConfig.onLogout(1)
            }
        }

        override fun onError(code: Int, desc: String?) {
            // On an IM login failure, a toast shows the description and the error code, then the
            // user is sent back to login and this activity closes.
            ToastUtil.show(AppCache.getContext(), desc + "\n错误码： " + code)
            PRouter.navigate(this@MainActivity, "/login/login")
            this@MainActivity.finish()
        }
    }
    /**
     * Registered in setViewData and removed in onDestroy. A logout closes this screen, while an
     * account switch only re-runs the invite and youth-mode checks.
     */
    private val userStatusListener = object : UserStatusMonitor.UserStatusListener {
        override fun onLogin(loginData: LoginModel) {

        }

        override fun onLoginOut() {
            finish()
        }

        override fun onSwitch(loginData: LoginModel) {
            initAccountData()
        }
    }

    override fun onActivityCreateStart() {
        super.onActivityCreateStart()
        LogUtil.log("MainActivity --- onActivityCreateStart")
        EmotionHelper.getInstance().init()
        // 初始化智齿客服
        if (TextUtils.isEmpty(EnvironmentConfig.ZHICHI_APP_KEY) || TextUtils.isEmpty(EnvironmentConfig.ZHICHI_GROUP_ID)) {
            CustomerserviceManager.getInstance().init(AppCache.getContext(), null as BroadcastReceiver?)
        } else {
            CustomerserviceManager.getInstance().init(AppCache.getContext(), EnvironmentConfig.ZHICHI_APP_KEY, EnvironmentConfig.ZHICHI_GROUP_ID)
        }

        CrashReport.setServerUrl(EnvironmentConfig.CRASH_REPORT_URL)
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
        // Tags crash reports with the current uid; with no login model this becomes the string
        // "null".
        CrashReport.setUserId(UserInfoManager.getLoginModel()?.uid.toString())
        MediaManager.init(AppCache.getContext())
        TXLiveBase.getInstance().setLicence(AppCache.getContext(), EnvironmentConfig.TX_LICENCE, EnvironmentConfig.TX_KEY)
        //初始化 IMSDK
        IMManager.setSdkConfig(ImSdkConfig())
        initIm()
    }

    /**
     * Installs the user-info provider and then starts the IM login; the result goes to
     * imLoginCallback once initView has registered it.
     */
    private fun initIm() {
        //自定义user信息提供者
        IMManager.setUserinfoProvider(ImUserinfoProvider())

        // 登录
        IMManager.getInstance().login(applicationContext)
    }

    /**
     * Launching the activity again re-runs the IM login, and a "liveModel" list in the intent
     * opens that room.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.e("im login start onNewIntent")
        initIm()
        if (intent != null) {
            // With no list extra, the method returns after the IM login; only the first model is
            // used, and only when its host uid is set (not 0).
            val liveModels = intent.getParcelableArrayListExtra<LiveModel>("liveModel") ?: return
            if (liveModels[0].host.uid != 0) {
                viewModel.enterRoom(liveModels[0])
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        yiYuanChargeDialog = YiYuanChargeDialog()
        // The second argument true registers the listener; onDestroy passes false with the same
        // listener to remove it.
        UserStatusMonitor.register(userStatusListener, true)
        // These loads run in parallel, and their results arrive later through the observers set up
        // in observeLiveData.
        viewModel.checkAppUpdate()
        viewModel.loadChargeSwitch()
        viewModel.loadMaoTaiGuide()
        viewModel.loadSignList()
        viewModel.loadActiveInfo()
        viewModel.loadUserInfo()
        viewModel.loadGiftType()
        viewModel.checkEmulatorAllowed()
        viewModel.loadUnreadCount()
        viewModel.loadLoginConfig()
        EventBus.getDefault().register(this)
        RoomStartCheckHelper(this).check()
        // Sets these display flags to true on each creation of the main screen; they are read
        // elsewhere by their preference names.
        SpUtil.getSp("lastliveRoome").put("isShow", true)
        SpUtil.getSp("fortifiedDialog").put("isShow", true)
        SpUtil.getSp("flowerNoticeDialog").put("isShow", true)
        SpUtil.getSp("sendMsgFloat").put("isShow", true)
        SpUtil.getSp(SPConstant.User.spName).put("yiyuanbixin", true)

        // An empty value leaves isUseGiftShell as it was; otherwise only "1" turns it on, and any
        // other value turns it off.
        if (!TextUtils.isEmpty(UserInfoManager.getLoginModel()!!.getRoom_show_newshell())) {
            EnvironmentConfig.isUseGiftShell = UserInfoManager.getLoginModel()!!.getRoom_show_newshell() == "1"
        }
        // The one-yuan entry icon is shown and pulsed only when isYiYuanCharge is set, and hidden
        // otherwise; the click handler below is attached in both cases.
        if (ConstantCacha.isYiYuanCharge) {
            viewModel.loadYiYuanRecharge()
            startYiYuanAnimation()
        } else {
            findViewById<ImageView>(R.id.ivYiYuan).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.ivYiYuan).setOnClickListener {
            startActivity(Intent(this, YiYuanActivity::class.java))
        }
    }

    /** The one-yuan icon's pulse, ended in onDestroy. */
    private var yiYuanAnimation: AnimatorSet? = null

    /**
     * Makes the icon visible and pulses it from 0.8 up to 1.1 and back to 0.8 on both axes, two
     * seconds per cycle, repeating until the activity is destroyed.
     */
    private fun startYiYuanAnimation() {
        findViewById<ImageView>(R.id.ivYiYuan).visibility = View.VISIBLE
        val set = AnimatorSet()
        yiYuanAnimation = set
        val animator1 = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivYiYuan), "scaleX", 0.8f, 1.1f, 0.8f)
        val animator2 = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivYiYuan), "scaleY", 0.8f, 1.1f, 0.8f)
        animator1.repeatCount = ObjectAnimator.INFINITE
        animator2.repeatCount = ObjectAnimator.INFINITE
        set.duration = 2000L
        set.play(animator1).with(animator2)
        set.start()
    }

    private fun initBeautify() {
        val licenseFilePath = application.cacheDir.absolutePath + File.separator + "sensearlic" + File.separator + "SenseAR_Android.lic"
        val licenseFile: File = File(licenseFilePath)
        val option = BeautyConfig()
        LogUtil.log("path--> " + licenseFilePath)
        if (licenseFile.exists() && licenseFile.length() > 16)//license文件完整
        {
            option.setLicensePath(licenseFilePath)
        } else {
            option.setLicensePath("")
        }
        option.setPreviewSize("640x480")
        option.setVideoSize("1280x720")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // 7.x 的 vivo、oppo 设备不初始化美颜
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && (Build.BRAND.lowercase().contains("vivo") || Build.BRAND.lowercase().contains("oppo"))) {
                return
            }
            val isInit = BeautifyManager.init(this, option)
            EnvironmentConfig.IS_BEAUTY_INIT = isInit
        }
    }

    /**
     * Loads the user's guild type; a Normal user gets the guild receiver registered on the room
     * fragment, and any other type gets it removed.
     */
    fun loadOrganizeUserType() {
        ReposityManager.getInstance().getReposity(UserReposity::class.java).getOrganizeUserType(UserInfoManager.getUserId())//获取公会信息
            .subscribe(
                {
                    GuildInfoManager.updateOrganizeUserType(it)
                    // The footer background changes only when the pager is on index 2; on other
                    // pages the colour is left to selectTab.
                    if (GuildInfoManager.getOrganizeUserType()!!.organize_user_type == UserType.Normal.type) {
                        roomFragment.registerGuildReceiver()
                        if (findViewById<ViewPagerSlide>(R.id.mainPager).currentItem == 2) {
                            findViewById<ImageView>(R.id.ivFootBack).setBackgroundResource(R.color.main_foot_back)
                        }
                    } else {
                        roomFragment.unregisterGuildReceiver()
                        if (findViewById<ViewPagerSlide>(R.id.mainPager).currentItem == 2) {
                            findViewById<ImageView>(R.id.ivFootBack).setBackgroundResource(R.color.color_main_back)
                        }
                    }
                },
                {
                    onLoadError(it)
                }
            )
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        StatusBarUtil.transparentStatusBar(this)
        if (OsInfoUtil.shouldClearTranslucentNavigation()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)//清除透明导航栏
        }

        // The privacy dialog shows only while privacyDialogShow is set. Accepting stores the
        // current update time as the accepted version, then clears the flag and resets the time to
        // "0".
        if (EnvironmentConfig.privacyDialogShow) {
            val protocolDialog = ProtocolTipDialog.TipBuild().setListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    SpUtil.getSp(SPConstant.Protocol.spName).put(SPConstant.Protocol.KEY_PROTOCAL, EnvironmentConfig.privacysc_update_time)
                    EnvironmentConfig.privacyDialogShow = false
                    EnvironmentConfig.privacysc_update_time = "0"
                }

                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    // Declining opens a second confirmation dialog whose listener gets the first
                    // dialog, so it can act on it.
                    val commonTipDialog = ProtocolAgainTipDialog.TipBuild().setListener(ProtocolAgainDialogListener(dialog)).build()
                    commonTipDialog.show(supportFM)
                }
            }).build()
            protocolDialog.show(supportFM)
        }
        viewModel.loadHomeConfig()
        viewModel.loadInviteConfig()
        viewModel.loadNoticeConfig()
        viewModel.loadGuildConfig()
        window.setBackgroundDrawable(null);

        // Paired with GameImManager.release in onDestroy.
        GameImManager.start()
        // Requires a login model; the !! throws if the user reached this screen without one.
        val uid: Int? = UserInfoManager.getLoginModel()!!.uid
        homeFragment = HomeFragment()
        roomFragment = RootFragment()
        momentFragment = MomentFragment()

        // While the moment list is at its top, the footer uses the main_foot_back colour, and
        // after scrolling away it uses color_main_back.
        momentFragment.setRefreshListener(object : MomentFragment.RefreshListener {
            override fun onRefresh(isTop: Boolean) {
                if (isTop) {
                    findViewById<ImageView>(R.id.ivFootBack).setBackgroundResource(R.color.main_foot_back)
                } else {
                    findViewById<ImageView>(R.id.ivFootBack).setBackgroundResource(R.color.color_main_back)
                }
            }
        })

        // Records the home refresh state only while the pager is on index 0, and only when it
        // actually changes; the home tab click reads this state.
        homeFragment.setNonNullRefreshListener(object : HomeFragment.RefreshListener {
            override fun onRefresh(started: Boolean) {
                if (findViewById<ViewPagerSlide>(R.id.mainPager).currentItem != 0) {
                    return
                }
                if (isHomeRefreshing() == started) {
                    return
                }
                setHomeRefreshing(started)
            }
        })



        if (ConstantCacha.isShowOpenLive)//是否展示开播
        {
            fragments.add(homeFragment)
        } else {
            findViewById<LinearLayout>(R.id.llHome).visibility = View.GONE
        }

        fragments.add(NewMomentFragment())
        fragments.add(ChatRoomFragment())
        fragments.add(TelFragment())
        fragments.add(MeNewFragment())
        // Keeps every page in memory, so switching tabs never rebuilds a fragment.
        findViewById<ViewPagerSlide>(R.id.mainPager).offscreenPageLimit = fragments.size
        pageAdapter = CommonPagerAdapter(fragments, supportFM)
        findViewById<ViewPagerSlide>(R.id.mainPager).adapter = pageAdapter
        // The pager opens on index 1; selectTab maps this to the moment tab when home exists, or
        // to the tab after it otherwise.
        findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 1
        selectTab(1)
        findViewById<ViewPagerSlide>(R.id.mainPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                LogUtil.log("onPageSelected--> " + position)
                // When isXBOtherCharge is set and the user has not recharged, the home page at
                // index 0 cannot be shown: the first-charge dialog opens and the pager jumps back
                // to index 1.
                if (ConstantCacha.isXBOtherCharge) {
                    if (!ConstantCacha.isReCharge) {
                        if (position == 0 && ConstantCacha.isShowOpenLive) {
                            if (!firstChargeDialog.isAdded) {
                                firstChargeDialog.show(supportFM)
                            }
                            findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 1
                            return
                        }
                    }
                }
                selectTab(position)
                // Entering the moment page, at index 1 with home or 0 without, sends a "moment"
                // statistics report; its result is ignored and a failure only printed.
                if (fragments[position] is NewMomentFragment) {//进入动态 就使用统计
                    ReposityManager.getInstance().getReposity(UserReposity::class.java).liveListStatistics(UserInfoManager.getUserId(), "1", "moment").subscribe({}, { it.printStackTrace() })
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        findViewById<LinearLayout>(R.id.llHome).setOnClickListener {
            // The page switch runs inside the callback given to GoldAnchorHelper, so it happens
            // only when that check calls it back.
            GoldAnchorHelper.checkBaiduShowRechargeDialog {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 0
                animateTabView(findViewById<LinearLayout>(R.id.llHome))
                if (isHomeRefreshing()) {
                    // A second tap on home while a refresh is recorded marks sub-pages for refresh
                    // and reloads the home page's current sub-page.
                    BaseHomeSubPage.setNeedRefresh(true)
                    (fragments[0] as HomeFragment).refreshCurrentPage()
                }
            }
        }
        // Each tab sends the pager to its fixed slot, minus one when home is hidden; for example,
        // the Me tab goes to 4 with home shown and to 3 without it.
        findViewById<LinearLayout>(R.id.llActive).setOnClickListener() {
            BuryPointHelper.buryStatistic(44)
            if (ConstantCacha.isShowOpenLive) {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 1
            } else {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 0
            }

            animateTabView(findViewById<LinearLayout>(R.id.llActive))
            rotationAnimator?.cancel()
        }
        findViewById<LinearLayout>(R.id.llOrganize).setOnClickListener() {
            if (ConstantCacha.isShowOpenLive) {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 2
            } else {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 1
            }
            animateTabView(findViewById<LinearLayout>(R.id.llOrganize))
            rotationAnimator?.cancel()
        }
        findViewById<LinearLayout>(R.id.llMessage).setOnClickListener() {
            if (ConstantCacha.isShowOpenLive) {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 3
            } else {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 2
            }
            animateTabView(findViewById<LinearLayout>(R.id.llMessage))
            rotationAnimator?.cancel()
        }
        findViewById<LinearLayout>(R.id.llMe).setOnClickListener() {
            if (ConstantCacha.isShowOpenLive) {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 4
            } else {
                findViewById<ViewPagerSlide>(R.id.mainPager).currentItem = 3
            }
            animateTabView(findViewById<LinearLayout>(R.id.llMe))
            rotationAnimator?.cancel()
        }
        //幸运抽奖弹窗
        if (UserInfoManager.getLoginModel()?.isIsluckydraw() == true) {
            // Shows the lucky-draw web dialog only when the login model reports the flag as true;
            // a null model counts as false.
            val helpDialog = WebViewDailog()
            val bundle = Bundle()
            bundle.putString("fragmentData", WebUrlConfig.LUCKY_TOAST)
            helpDialog.arguments = bundle
            helpDialog.show(supportFM, "WebViewDailog")
        }
        //监听IM登录结果
        IMManager.getInstance().setLoginCallback(imLoginCallback, true)
    }

    /**
     * A pending invite opens the invite dialog and returns early, skipping the youth-mode check;
     * otherwise the youth dialog appears at most once per calendar day.
     */
    private fun initAccountData() {
        // An invite counts only when jyInviteInfo exists and its auid is neither empty nor "0";
        // is_jylive must also be 1.
        if (UserInfoManager.getLoginModel()?.jyInviteInfo != null && !TextUtils.isEmpty(UserInfoManager.getLoginModel()?.jyInviteInfo?.auid) && !UserInfoManager.getLoginModel()?.jyInviteInfo?.auid.equals("0")) {
            if (UserInfoManager.getLoginModel()?.jyInviteInfo?.is_jylive == 1) {
                val inviteRoomDialog = InviteRoomDialog()
                inviteRoomDialog.show(supportFM)
                SpUtil.getSp("lastliveRoome").put("room", "")
                return
            }
        }
        //防沉迷
        val lastOpenTime = SpUtil.getSp("youth").getString("openTime", "2019-11-28")
        // Dates are kept as yyyy-MM-dd strings, so a plain string compare tells whether the last
        // check happened on a different day.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        val todayTime = sdf.format(date)
        LogUtil.log("lastOpen " + lastOpenTime + "  todayTime " + todayTime)
        // Today is saved before the compare, so a second call on the same day finds the same
        // string and skips the dialog.
        SpUtil.getSp("youth").put("openTime", todayTime)
        val isNewX = UserInfoManager.getLoginModel()?.isNewX ?: false
        if (lastOpenTime != todayTime) {
            // Users whose isNewX is true never see the youth dialog, and a missing login model
            // counts as false.
            if (!isNewX) {
                val youthModeDialog = YouthModeDialog.build()
                youthModeDialog.show(supportFM)
                youthModeDialog.setListener(YouthModeClickListener())
            }
        } else {
            if (!isNewX) {
                UserInfoManager.getLoginModel()!!.isNewAnchorTJ()
            }
        }
        SpUtil.getSp("lastliveRoome").put("room", "")
    }

    /**
     * Gives quick feedback on a tab tap by scaling the view from 0.8 to full size over half a
     * second.
     */
    private fun animateTabView(view: View) {
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f)

        val set = AnimatorSet()
        set.play(scaleX).with(scaleY)
        set.duration = 500
        set.start()
    }

    /**
     * Takes a raw pager position and adds one when home is hidden, so the highlight always uses
     * five fixed slots, 0 for home through 4 for Me.
     */
    private fun selectTab(index: Int) {
        // Status bar icons are chosen by dark mode: light icons on a dark background, or dark
        // icons with the LIGHT_STATUS_BAR flag.
        if (DarkModeManager.isDarkMode()) {//白字黑底
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {//黑字白底
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        val realIndex = if (ConstantCacha.isShowOpenLive) index else index + 1
        when (realIndex) {
            0 -> {
                // Every branch first resets all five tabs to their inactive icon and colour, and
                // then highlights only the chosen one.
                resetTabs()
                findViewById<TextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.color_202640))
                findViewById<ImageView>(R.id.ivHomeUn).setImageResource(R.drawable.tab_home_s)
            }
            1 -> {
                resetTabs()
                findViewById<TextView>(R.id.tvActive).setTextColor(resources.getColor(R.color.color_202640))
                findViewById<ImageView>(R.id.ivActiveUn).setImageResource(R.drawable.tab_square_s)
            }
            2 -> {
                resetTabs()
                findViewById<TextView>(R.id.tvOrganize).setTextColor(resources.getColor(R.color.color_202640))
                findViewById<ImageView>(R.id.ivOrganizeUn).setImageResource(R.drawable.tab_group_s)
            }
            3 -> {
                resetTabs()
                findViewById<TextView>(R.id.tvMessage).setTextColor(resources.getColor(R.color.color_202640))
                findViewById<ImageView>(R.id.ivMessageUn).setImageResource(R.drawable.tab_conversation_s)
            }
            4 -> {
                resetTabs()
                findViewById<TextView>(R.id.tvMe).setTextColor(resources.getColor(R.color.color_202640))
                findViewById<ImageView>(R.id.ivMeUn).setImageResource(R.drawable.tab_mine_s)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.log("im login 账号对比--> " + UserInfoManager.getLoginModel()?.uid + "---" + TIMManager.getInstance().loginUser)
        // These refreshes run each time the screen comes back into view, and onPause stops them
        // through stopRefresh.
        viewModel.refreshUserInfo()
        viewModel.loadIsRecharge()
        viewModel.refreshBalance()
        viewModel.refreshVipInfo()
        viewModel.refreshTaskInfo()
        viewModel.refreshMessageInfo()
        viewModel.refreshRoomInfo()
        // The recharge flag is loaded once more when isXBCharge is on and the user is still shown
        // as not having recharged.
        if (ConstantCacha.isXBCharge && !ConstantCacha.isReCharge) {
            viewModel.loadIsRecharge()
        }
        // If the account has youth mode on, the youth-mode screen opens every time this activity
        // resumes.
        if (UserInfoManager.getLoginModel()!!.isOpenAdolescent()) {
            PRouter.navigate(this, "/Youth/YouthModeActivity")
        }
        loadOrganizeUserType()
        UnreadMsgHelper.getInstance().loadUnreadCount() //获取未读消息总数
        LogUtil.log("生命周期 onResume")

    }

    override fun onPause() {
        super.onPause()
        viewModel.stopRefresh()
        LogUtil.log("生命周期 onPause")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.log("生命周期 onStart")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.log("生命周期 onStop")
    }

    override fun onDestroy() {
        // The listeners are removed before super.onDestroy, so no login or EventBus callback
        // reaches the activity while it is being torn down.
        UserStatusMonitor.register(userStatusListener, false)
        IMManager.getInstance().setLoginCallback(imLoginCallback, false)
        EventBus.getDefault().unregister(this)
        yiYuanAnimation?.cancel()
        super.onDestroy()
        GameImManager.release()
        LogUtil.log("生命周期 onDestroy")
    }

    /**
     * Back first exits a full-screen list video; otherwise it moves the whole task to the
     * background, so this activity is never finished by back.
     */
    override fun onBackPressed() {
        val videoPlayer = ListEngineManager.getCurrentPlayer()
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen()
        } else {
            moveTaskToBack(true)
        }
    }

    /**
     * Sets every tab icon to its inactive drawable and every label to the inactive colour, and
     * resets the footer background to color_main_back.
     */
    fun resetTabs() {
        findViewById<ImageView>(R.id.ivFootBack).setBackgroundResource(R.color.color_main_back)
        findViewById<ImageView>(R.id.ivHomeUn).setImageResource(R.drawable.tab_home_n)
        findViewById<ImageView>(R.id.ivActiveUn).setImageResource(R.drawable.tab_square_n)
        findViewById<ImageView>(R.id.ivOrganizeUn).setImageResource(R.drawable.tab_group_n)
        findViewById<ImageView>(R.id.ivMessageUn).setImageResource(R.drawable.tab_conversation_n)
        findViewById<ImageView>(R.id.ivMeUn).setImageResource(R.drawable.tab_mine_n)
        findViewById<TextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.color_A8ADBF))
        findViewById<TextView>(R.id.tvActive).setTextColor(resources.getColor(R.color.color_A8ADBF))
        findViewById<TextView>(R.id.tvOrganize).setTextColor(resources.getColor(R.color.color_A8ADBF))
        findViewById<TextView>(R.id.tvMessage).setTextColor(resources.getColor(R.color.color_A8ADBF))
        findViewById<TextView>(R.id.tvMe).setTextColor(resources.getColor(R.color.color_A8ADBF))
    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onRestart() {
        super.onRestart()
        // fragments[0] is HomeFragment only when isShowOpenLive is true, which is why the cast is
        // guarded by the same flag.
        if (ConstantCacha.isShowOpenLive) {//展示首页
            (fragments[0] as HomeFragment).refreshCurrentPage()//刷新当前页面
        }
        LogUtil.log("生命周期 onRestart")
    }

    /**
     * EventBus hands every MessageEvent to both subscribers on the main thread, and each one acts
     * only on its own message string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun stopRotaon(messageEvent: MessageEvent) {
        if (messageEvent.message == "stopRotation") {
            LogUtil.log("停止旋转")
            rotationAnimator?.cancel()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshGuild(messageEvent: MessageEvent) {
        if (messageEvent.message == "refreshGuild") {
            LogUtil.log("刷新公会信息")
            // A "refreshGuild" event reloads the guild type, which registers or removes the room
            // fragment's guild receiver.
            loadOrganizeUserType()
        }
    }

    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {

    }

    fun onHomeRefresh() {

    }

    /**
     * Called from the first-charge dialog. It goes to index 0, marks the dynamic page for refresh,
     * loads the "rm" live list and enters one of its first three rooms (or fewer) at random.
     */
    fun loadRandomLive() {
        findViewById<ViewPagerSlide>(R.id.mainPager).setCurrentItem(0)
        dynamicPageVm.setNeedRefresh(true)
        ReposityManager.getInstance().getReposity(LiveReposity::class.java).liveList(UserInfoManager.getUserId().toString(), "rm")
            .subscribe({
                // One of the first three rooms, or of fewer when the list is shorter; an empty
                // list enters nothing.
                if (it.isEmpty()) return@subscribe
                val liveModel = it.get((0..minOf(2, it.size - 1)).random())
                enterLiveRoom(liveModel, it as ArrayList<LiveModel>)
            }, { it.printStackTrace() })
    }

    /**
     * Fetches the enter model for the host's room and opens the viewer with inFromFirstCharge set
     * to true and the whole list for swiping; on failure it prints the stack trace and toasts the
     * message.
     */
    fun enterLiveRoom(liveModel: LiveModel, list: ArrayList<LiveModel>) {
        ReposityManager.getInstance().getReposity(LiveReposity::class.java).getEntenModel(liveModel.host.uid, liveModel.avRoomId, "", UserInfoManager.getUserId())
            .subscribe(
                {
                    PRouter.navigate(this, ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity").withParcelable("liveModel", liveModel).withSerializable("entenModel", it).withBoolean("inFromFirstCharge", true).withSerializable("ROOM_LIST", list), null)
                },
                {
                    it.printStackTrace()
                    it.message?.asToast()
                })
    }

    private fun onLoadError(it: Throwable?) {

    }

    private fun onCountChanged(it: Int?) {
    }

    private fun onUserInfoChanged(it: UserInfo?) {
    }

}
