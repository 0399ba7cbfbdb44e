/*
 * Builds the home screen: a ViewPager of three sub-pages under a tab navigator, plus a search
 * button, a customer-service button, a sign-in view, a last-live-room banner and a daily-draw
 * entry. initData fills pages and passes each page's refresh state on to refreshListener. initView
 * then reads pages to build the adapter and tab navigator and to register the page listener, so
 * pages must already be filled when it runs. Page selection records statistics and recolors the
 * tabs. The configLiveModel observer shows or hides the daily-draw entry. EventBus is registered
 * in onCreate and unregistered in onDestroy, and its events switch the page or refresh the
 * last-room banner. The account listener registered in initView is removed in onDestroy.
 */
package com.talbevia.live.activity.main.homepage

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.talbevia.live.R
import com.talbevia.live.activity.main.homepage.pages.BaseHomeSubPage
import com.talbevia.live.activity.main.homepage.pages.CYfRoomFragment
import com.talbevia.live.activity.main.homepage.pages.HomeSubPageViewModel
import com.talbevia.live.activity.main.homepage.pages.HotHomePageFragment
import com.talbevia.live.activity.main.homepage.pages.LTfRoomFragment
import com.talbevia.live.activity.main.homepage.pages.MkfRoomFragment
import com.talbevia.live.dialog.InviteFriendRoomDialog
import com.talbevia.live.event.EventCurrentFragment
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.moment.dynamic.QiliaoIndicator
import com.quararen.prouter.PRouter
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.SpUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseApplication
import com.galmeto.base.BaseFragment
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.FirstChargeDialog
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.ThemeConfig
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.helper.UserStatusMonitor
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.DarkModeManager
import com.galmeto.base.utils.StatusBarUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.ScaleTransitionPagerTitleView
import com.galmeto.base.widget.SignView
import com.galmeto.customerservicemodule.CustomerserviceManager

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.fragment_home.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import web.WebDialogFragment

/**
 * @Description 首页
 */
class HomeFragment : BaseFragment<HomeSubPageViewModel>(), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Receives every sub-page's refresh state. It must be set before any page reports a refresh,
     * because the forwarding callback dereferences it with !! and throws if it is null.
     */
    var refreshListener: RefreshListener? = null

    fun setNonNullRefreshListener(refreshListener: RefreshListener) {
        this.refreshListener = refreshListener
    }

    /**
     * Shows the invite dialog for the friends room at most once a day.
     */
    inner class InviteRunnable : Runnable {
        /**
         * Does anything only when the pager shows index 4 and the fragment is resumed. It compares
         * the stored day with today formatted as yyyy-MM-dd, so the dialog appears at most once
         * per calendar day.
         */
        override fun run() {
            if (this@HomeFragment.vpHomePages.currentItem == 4 && this@HomeFragment.isResumed) {
                val date = SpUtil.getSp("invite").getString("openTime", "2019-11-28")
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val time = simpleDateFormat.format(Date())
                if (date != time) {
                    // When getInviteRoom returns null, nothing is written, so a later run on the
                    // same day can still show the dialog.
                    val model = this@HomeFragment.makeFriendsFragment.getInviteRoom()
                    if (model != null) {
                        // Today's day is stored before the dialog is shown, so a repeat run that
                        // day finds equal strings and stops.
                        SpUtil.getSp("invite").put("openTime", time)
                        val inviteFriendRoomDialog = InviteFriendRoomDialog()
                        inviteFriendRoomDialog.setLiveModel(model)
                        inviteFriendRoomDialog.show(this@HomeFragment.supportFM)
                    }

                }
            }

        }


    }


    lateinit var hotHomePageFragment: HotHomePageFragment
    /**
     * Created in initData but never added to pages. Only InviteRunnable reads it, to fetch the
     * invite room.
     */
    lateinit var makeFriendsFragment: MkfRoomFragment
    /**
     * A single instance, reused by every delayed post from onPageSelected.
     */
    private var inviteRunnable = InviteRunnable()

    /**
     * Supplies the search icon that refreshTabColors sets on each recolor.
     */
    val themeConfig = ThemeConfig()
    override fun initData(argments: Bundle?) {
        hotHomePageFragment = HotHomePageFragment();
        makeFriendsFragment = MkfRoomFragment()
        pages.add(hotHomePageFragment)
        pages.add(LTfRoomFragment())
        pages.add(CYfRoomFragment())
        // Each page's refresh state is forwarded unchanged to the outer refreshListener.
        for (p in pages) {
            if (p is BaseHomeSubPage<*>) {
                p.setRefreshListener(object : BaseHomeSubPage.RefreshListener {
                    override fun onRefresh(refreshing: Boolean) {
                        refreshListener!!.onRefresh(refreshing)
                    }
                })
            }
        }
        // The hot page reports its inner position. It is stored in currentPosition, and the tabs
        // are recolored whichever branch runs.
        hotHomePageFragment.setOnChangeListener(object : HotHomePageFragment.ChangeListener {
            override fun onPositionChanged(position: Int) {
                currentPosition = position
                when (position) {

                    0 -> {
                        refreshTabColors()

                    }
                    else -> {
                        refreshTabColors()

                    }
                }
            }
        })

        // Opening the sign web shows the sign-in dialog. Finishing a sign reloads the user config
        // through the view model.
        signView.setOnCallback(object : SignView.CallBackSign {
            override fun openSignWeb() {
                openSignInWeb()
            }

            override fun signOver() {
                viewModel.loadUserConfig()
            }

        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ivSearch.setOnClickListener(this)
        ivService.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v) {
            ivSearch -> {
                // When both charge flags call for it, a first-charge dialog replaces navigation to
                // the search route.
                if (ConstantCacha.isXBCharge && !ConstantCacha.isReCharge) {
                    FirstChargeDialog().show(childFragmentManager)
                } else {
                    PRouter.navigate(requireContext(), "/search/search")

                }
            }
            ivService -> {
                var reposity = ReposityManager.getInstance().getReposity(UserReposity::class.java)
                // This statistics request is fire-and-forget: its result is ignored and a failure
                // only printed.
                reposity.liveListStatistics(UserInfoManager.getUserId(), "3", "lxkf").subscribe({}, { it.printStackTrace() })

                val loginModel = UserInfoManager.getUserInfo()
                val cs = CustomerserviceManager.getInstance()
                // User fields are passed null-safe, so a missing userInfo passes nulls. The device
                // string joins phone brand and build version.
                cs.openCustomerService(
                    context?.applicationContext,
                    loginModel?.uid,
                    loginModel?.nickname,
                    loginModel?.avatar,
                    "",
                    "官方客服",
                    Utility.getPhoneBrand() + Utility.getBuildVersion(),
                    "平台 " + BaseApplication.appId + "渠道 " + BaseApplication.chanic
                )
            }
        }
    }

    /**
     * Starts at 1 and is overwritten by the hot page's position callback. onPageSelected reads it.
     */
    var currentPosition = 1;
    /**
     * Filled by getTitleView in creation order. refreshTabColors treats a view's position in this
     * list as its tab index.
     */
    var titleViews = ArrayList<ScaleTransitionPagerTitleView>()
    private val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {

            // Three titles, in the same order as pages, so tab index and page index line up.
            return tabTitles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ScaleTransitionPagerTitleView(context)
            titleView.text = tabTitles[index]
            // Titles use 22dip text with 3dp horizontal padding.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
            val padding = ViewUtil.dp2px(3f)
            titleView.setPadding(padding, 0, padding, 0)
            LogUtil.d("getTitleView indexv--> $index")
            titleViews.add(titleView)
            // Starts with light-mode colors. refreshTabColors later swaps in night colors when
            // dark mode is on.
            titleView.normalColor = resources.getColor(R.color.color_9B9B9B)
            titleView.selectedColor = resources.getColor(R.color.color_dark)
            // A tap only moves the pager. The ViewPagerHelper binding in initView then moves the
            // indicator.
            titleView.setOnClickListener { view -> selectPage(index, view) }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return QiliaoIndicator(context)
        }

        private fun selectPage(index: Int, view: View) {
            vpHomePages.currentItem = index
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * For index 4, the invite is skipped when the login model holds invite info with a non-empty
     * auid other than "0" and is_jylive equal to 1. Otherwise, if the stored day differs from
     * today, inviteRunnable is posted after 3000 ms. The runnable checks the page and resumed
     * state again when it runs.
     */
    override fun onPageSelected(position: Int) {
        if (position == 4) {
            if (UserInfoManager.getLoginModel()!!.jyInviteInfo != null && !TextUtils.isEmpty(UserInfoManager.getLoginModel()!!.jyInviteInfo.auid) && UserInfoManager.getLoginModel()!!.jyInviteInfo.auid != "0" && UserInfoManager.getLoginModel()!!.jyInviteInfo.is_jylive == 1) {

            } else {
                val date = SpUtil.getSp("invite").getString(
                    "openTime",
                    "2019-11-28"
                )
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val time = simpleDateFormat.format(Date())
                if (date != time) {
                    MainThreadHelper.postDelayed(inviteRunnable, 3000)
                }

            }
        } else {
            MainThreadHelper.post { inviteRunnable }

        }

        // Records a list-view statistic tagged with the selected page's type.
        viewModel.recordLiveListStatistics(pages[position].getPageType(), "1")

        // Every branch ends in refreshTabColors, so each selection recolors the tabs.
        when (position) {
            1 -> when (currentPosition) {
                0 -> {   refreshTabColors()}

                else -> {
                    refreshTabColors()}

            }
            else -> {
                refreshTabColors()

            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The last room is kept as JSON under "lastliveRoome". An empty JSON string or isShow set
        // to false hides the banner, and isShow defaults to true.
        val roomJson = SpUtil.getSp("lastliveRoome").getString("room", "")
        val isShow = SpUtil.getSp("lastliveRoome").getBoolean("isShow", true)
        LogUtil.d("lastLive $roomJson")
        if (!TextUtils.isEmpty(roomJson) && isShow) {
            lastLiverRoom.visibility = View.VISIBLE
            val liveModel = JsonUtil.fromJson(roomJson, LiveModel::class.java)

            lastLiverRoom.setData(liveModel, supportFM)
        } else {
            lastLiverRoom.visibility = View.GONE

        }
        // The sign view is refreshed on every resume.
        signView.refresh()
    }




    override fun onPause() {
        super.onPause()
        MainThreadHelper.post { inviteRunnable }

    }



    private var tabTitles = arrayOf("直播","聊天","才艺")


    private var pages = ArrayList<BaseHomeSubPage<*>>()

    override fun initView(rootView: View) {
        // pre_add follows this fragment's lifecycle and is given the current user id.
        lifecycle.addObserver(pre_add)
        applyStatusBarHeight()
        pre_add.setUid(UserInfoManager.getUserId().toString())
        // The limit equals the page count: with three pages it is 3, so every page stays alive
        // offscreen.
        vpHomePages.offscreenPageLimit = pages.size
        vpHomePages.adapter = CommonPagerAdapter(pages, supportFM)
        initTabNavigator()
        //同步ViewPager切换时Indicator状态
        ViewPagerHelper.bind(miHomeTabs, vpHomePages)
        // The first item is set before this fragment is added as a listener, so onPageSelected
        // does not fire for the initial page.
        vpHomePages.currentItem = 0
        vpHomePages.addOnPageChangeListener(this)
        // The config is loaded here and again in onSwitch when the account changes.
        viewModel.loadGoldenAutumnConfig()
        UserStatusMonitor.register(userSTatusMonitor, true)

    }

    /**
     * Only an account switch triggers work, which is a config reload. Login and logout do nothing.
     */
    private val userSTatusMonitor = object : UserStatusMonitor.UserStatusListener {
        override fun onLogin(loginModel: LoginModel) {

        }

        override fun onSwitch(loginData: LoginModel) {
            viewModel.loadGoldenAutumnConfig()
        }

        override fun onLoginOut() {

        }
    }

    private fun applyStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the spacer view takes the status bar's height, so the content
            // starts below the status bar.
            val homeStatusBar = view_home_status.getLayoutParams() as RelativeLayout.LayoutParams
            homeStatusBar.height = StatusBarUtil.getStatusBarHeight(activity)
            view_home_status.setLayoutParams(homeStatusBar)
        }

    }


    fun initTabNavigator() {
        val commonNavigator = CommonNavigator(context);
        // A scroll pivot of 0.7 sets where the selected tab settles when the navigator scrolls.
        commonNavigator.setScrollPivotX(0.7f);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        miHomeTabs.setNavigator(commonNavigator);

    }


    override fun requestLayoutId(): Int {
        return R.layout.fragment_home
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregisterEventBus in onDestroy, so the subscribers live from creation to
        // destruction.
        registEventBus(this@HomeFragment);
    }


    /** The sign view's pending check stops with the view, which is gone by onDestroy. */
    override fun onDestroyView() {
        signView?.stopTimer()
        super.onDestroyView()
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        UserStatusMonitor.register(userSTatusMonitor, false)
        super.onDestroy()
    }

    override fun observeLiveData() {
        viewModel.configLiveModel.observe(this, {
            // A null config emission would throw at it!!.
            handleDailyDrawConfig(it!!)

        })

    }

    /**
     * Runs on the main thread. It reacts only to "START_REFRESH_LIVE", and only refreshes the
     * banner while it is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLast(messageEvent: MessageEvent) {
        if (messageEvent.message == "START_REFRESH_LIVE") {
            LogUtil.d("refresh_last")
            if (lastLiverRoom.isShown)
                lastLiverRoom.refresh()
        }
    }

    private fun handleDailyDrawConfig(config: ConfigBean) {
        // The config flag alone decides whether the daily-draw entry is shown or hidden.
        if (config.isShowDailyDraw) {
            showDailyDraw()
        } else {
            mainWebpView.visibility = View.GONE

        }

    }


    /**
     * Makes the entry visible, plays the webp resource automatically, routes a tap to the
     * flower-draw dialog and sends a "2"/"mrhl" statistic each time it is shown.
     */
    fun showDailyDraw() {
        mainWebpView.visibility = View.VISIBLE
        LogUtil.d("refresh_DAILY_DRAW")
        mainWebpView.loadRes(R.drawable.day_lucy)
        mainWebpView.setAutoPlay(true);
        mainWebpView.setOnClickListener {
            openFlowerDraw(it)

        }
        ReposityManager.getInstance().getReposity(UserReposity::class.java).liveListStatistics(
            UserInfoManager.getUserId(),
            "2",
            "mrhl"
        ).subscribe({}, { it.printStackTrace() })

    }

    /**
     * Opens the sign-in page in a web dialog owned by childFragmentManager.
     */
    fun openSignInWeb() {
        val webTransportModel = WebTransportModel()
        webTransportModel.url = WebUrlConfig.SIGN_IN
        WebDialogFragment.newInstance().let {
            it.setTransportModel(webTransportModel)
            it.show(childFragmentManager)
        }
    }

    private fun openFlowerDraw(view: View) {
        // Bury point 18 is recorded at once and also passed as burType to the web dialog.
        BuryPointHelper.buryStatistic(18)
        val webTransportModel = WebTransportModel()
        webTransportModel.url = WebUrlConfig.FLOWER_DRAW
        webTransportModel.burType = 18

        WebDialogFragment.newInstance().let {
            it.setTransportModel(webTransportModel)
            it.show(childFragmentManager)

        }

    }


    fun refreshCurrentPage() {
        // Falls back to -1 when the pager view is gone, and then no page is refreshed.
        val currentItem = vpHomePages?.currentItem ?: -1
        if (currentItem >= 0) {
            pages[currentItem].refreshPage()
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. The index is
     * applied to the pager without a bounds check.
     */
    @Subscribe
    fun onEvent(event: EventCurrentFragment) {
        vpHomePages.currentItem = event.index
    }

    fun onHomeHidden() {

    }

    /**
     * Implemented by the host to learn when the current sub-page starts or stops refreshing.
     */
    interface RefreshListener {
        fun onRefresh(refreshing: Boolean)
    }

    /**
     * Returns early when the views are not created. A title whose list position equals the current
     * item gets the selected text color, and the others get the normal color, using night colors
     * in dark mode. For example, with current item 1, titleViews[1] gets color_dark and the others
     * color_9B9B9B. Normal and selected colors are reset too, so later scroll transitions use the
     * theme's colors.
     */
    fun refreshTabColors() {
        if(ivSearch == null)
            return
        ivSearch.setImageResource(themeConfig.searchIcon)
        val currentItem = vpHomePages.currentItem
        for (view in titleViews) {
            if (titleViews.indexOf(view) == currentItem) {
                if (DarkModeManager.isDarkMode()) {
                    view.setTextColor(resources.getColor(R.color.color_13_text_night))

                } else {
                    view.setTextColor(resources.getColor(R.color.color_dark))

                }
            } else {
                if (DarkModeManager.isDarkMode()) {
                    view.setTextColor(resources.getColor(R.color.color_12_text_night))

                } else {
                    view.setTextColor(resources.getColor(R.color.color_9B9B9B))

                }
            }
            if (DarkModeManager.isDarkMode()) {
                view.setNormalColor(resources.getColor(R.color.color_12_text_night))
                view.setSelectedColor(resources.getColor(R.color.color_13_text_night))
            } else {
                view.setNormalColor(resources.getColor(R.color.color_9B9B9B))
                view.setSelectedColor(resources.getColor(R.color.color_dark))
            }

        }

    }

    /**
     * Recolors the tabs whenever the fragment becomes visible, before the base class records the
     * hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if(isVisibleToUser ){
            refreshTabColors()
        }

        super.setUserVisibleHint(isVisibleToUser)

    }

}
