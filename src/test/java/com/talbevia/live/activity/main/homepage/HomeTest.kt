/*
 * The home tab, its live-list pages, the room rows and the room entry chain, hosted
 * in an activity, on the stub server's data.
 */
package com.talbevia.live.activity.main.homepage

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.DarkModeManager
import com.quararen.ut.SpUtil
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.assertNothingUnhandled
import com.talbevia.live.AppTestSupport.requestsTo
import com.talbevia.live.AppTestSupport.server
import com.talbevia.live.AppTestSupport.waitUntil
import com.talbevia.live.R
import com.talbevia.live.activity.main.homepage.pages.BaseHomeSubPage
import com.talbevia.live.activity.main.homepage.pages.HomeSubPageViewModel
import com.talbevia.live.activity.main.homepage.pages.HotHomePageFragment
import com.talbevia.live.activity.main.homepage.pages.LTfRoomFragment
import com.talbevia.live.activity.main.homepage.pages.MkfRoomFragment
import com.talbevia.live.event.EventCurrentFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.HomeApi
import stubserver.StubApiServer.Companion.ok
import stubserver.StubError

/**
 * Each test signs in, hosts one page in a fresh activity and waits for the stub server's data to
 * reach the adapter or a LiveData. It then checks the views and the request parameters recorded by
 * requestsTo.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() {
        AppTestSupport.signIn()
        // The saved user's uid is sent as "uid" in the requests. The assertions below expect it to
        // be "1001".
        UserInfoManager.saveUserInfo(UserInfo().apply { uid = AppTestSupport.USER_ID })
    }

    private fun <F : Fragment> host(fragment: F): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists when host returns. The
        // returned activity is later used to read started intents and colours.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun rows(list: RecyclerView): List<View> {
        // The list is measured and laid out by hand at 1080x4000 because childCount only counts
        // rows that were laid out. With a smaller height, rows past the bottom would be missing
        // from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tvAnchorName).text.toString() }

    private fun roomsOf(page: Fragment) = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun hotPageShowsTheServersHotRoomsAndBanner() {
        val page = HotHomePageFragment()
        host(page)
        val list = roomsOf(page)
        // Rooms arrive asynchronously, so the adapter is polled rather than read at once.
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("主播甜甜", "主播阿杰", "主播小雨"), names(list))
        // ViewModelProviders.of(page) gives the fragment-scoped ViewModel, the same instance the
        // page itself fills.
        val viewModel = ViewModelProviders.of(page).get(HomeSubPageViewModel::class.java)
        waitUntil { viewModel.bannerLiveData.value != null }
        assertEquals(listOf("热门活动", "新人福利"), viewModel.bannerLiveData.value!!.map { it.title })
        waitUntil { viewModel.hometextLiveData.value != null }
        assertEquals("欢迎来到直播广场", viewModel.hometextLiveData.value!!.single().content)
        // The nearby list is only loaded when asked for, so it is requested here before waiting on
        // its LiveData.
        viewModel.loadNearby()
        waitUntil { viewModel.nearAllBeanLiveModel.value != null }
        assertEquals("主播可乐", viewModel.nearAllBeanLiveModel.value!!.list[0].host.username)
        // Both tags are fetched in this order: "rm" first, then "xr".
        assertEquals(listOf("rm", "xr"), requestsTo("/live/liveList").map { it["tag"] })
        // Whatever dialog was shown last during loading must be closed again by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun onTheBaiduChannelTheFirstTwoHotRoomsAreGoldUnlessUnlocked() {
        val app = RuntimeEnvironment.getApplication()
        // The CHANNEL meta-data is written into the app's package info so the page reads "baidu"
        // as its channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("CHANNEL", "baidu")
        // Each call hosts a new page and maps every anchor to its goldPosition, or to -1 when it
        // is not gold. For example, [1, -1, -1] means only the first room is gold.
        fun gold(): List<Int> {
            val page = HotHomePageFragment()
            host(page)
            val viewModel = ViewModelProviders.of(page).get(HomeSubPageViewModel::class.java)
            waitUntil { viewModel.anchorLiveData.value != null }
            return viewModel.anchorLiveData.value!!.map { if (it.gold) it.goldPosition else -1 }
        }
        // User 1001 has unlocked anchor 2, so the second room loses its gold mark and only the
        // first keeps it.
        server.userList("gold_unlocks", "1001").add(2)
        assertEquals(listOf(1, -1, -1), gold())
        assertNothingUnhandled(HomeApi::register) {
            // a user with no unlocked anchors gets no list at all
            server.route("/config/unlockGoldAnchorList") { ok(JSONObject()) }
            // and a failed unlock count is only logged
            server.route("/config/unlockGoldTimes") { throw StubError(500, "服务器繁忙") }
            // With the unlock list answered empty, nothing is unlocked, so the first two rooms are
            // both gold, at positions 1 and 2.
            assertEquals(listOf(1, 2, -1), gold())
            val page = HotHomePageFragment().also { host(it) }
            ViewModelProviders.of(page).get(HomeSubPageViewModel::class.java).loadUnlockGoldBeans()
            // The failing unlock count leaves nothing visible, so the test only waits for the
            // request to be made.
            waitUntil { requestsTo("/config/unlockGoldTimes").isNotEmpty() }
        }
    }

    @Test
    fun aRoomTapEntersThroughTheBlacklistCheckAndABlacklistedViewerIsStopped() {
        ARouter.getInstance().addRouteGroup {
            // The viewer-room path is routed to a plain AppCompatActivity, so the tap shows up as
            // a started intent instead of opening a real room.
            it["/liveroom/ViewerLiveRoomActivity"] = RouteMeta.build(RouteType.ACTIVITY, AppCompatActivity::class.java, "/liveroom/ViewerLiveRoomActivity", "liveroom", 0, 0)
        }
        val page = HotHomePageFragment()
        val activity = host(page)
        val list = roomsOf(page)
        waitUntil { list.adapter!!.itemCount > 0 }
        rows(list)[0].performClick()
        var viewer: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { viewer = it } != null }
        // Exactly one blacklist search is made for host 2001 before entering that room.
        assertEquals(mapOf("page" to "0", "roomUid" to "2001", "anchorUid" to "2001", "type" to "blacklist", "action" to "search", "uid" to "1001"),
            requestsTo("/live/groupManage").single())
        assertEquals(3001, viewer!!.getParcelableExtra<LiveModel>("liveModel")!!.avRoomId)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(3001, 3002, 3003), (viewer!!.getSerializableExtra("ROOM_LIST") as List<LiveModel>).map { it.avRoomId })
        assertEquals("rm", viewer!!.getSerializableExtra("fromType"))

        Thread.sleep(600) // past the double-tap guard
        rows(list)[1].performClick() // host 2002 has blacklisted this viewer
        waitUntil { page.childFragmentManager.findFragmentByTag("CommonTipDialog") != null }
        val tip = page.childFragmentManager.findFragmentByTag("CommonTipDialog") as CommonTipDialog
        // The tip shown for the blacklisted viewer comes from the check on host 2002.
        assertEquals("你已被主播拉黑，无法进入直播间", tip.requireView().findViewById<TextView>(R.id.tvTipContent).text.toString())
        // Only the first tap reaches enterRoom. The blacklisted tap stops before it.
        assertEquals(1, requestsTo("/live/enterRoom").size)
    }

    @Test
    fun chatPageShowsItsRoomsOrTheEmptyViewAndReportsTheRefresh() {
        val page = LTfRoomFragment()
        host(page)
        val list = roomsOf(page)
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("主播甜甜", "主播可乐"), names(list))

        // Removing the "lt" tag from every stored room leaves this page's next load empty.
        server.store.getJSONArray("live_rooms").forEach { (it as JSONObject).getJSONArray("tags").remove("lt") }
        val states = mutableListOf<Boolean>()
        page.setRefreshListener(object : BaseHomeSubPage.RefreshListener {
            override fun onRefresh(refreshing: Boolean) {
                states.add(refreshing)
            }
        })
        page.refreshPage()
        waitUntil { states.size == 2 }
        // refreshPage reports true when the refresh starts and false when it ends, once each.
        assertEquals(listOf(true, false), states)
        // With no rooms, the empty view is visible and the adapter reports no rows.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.emptyView).visibility)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun friendsRoomRowsShowTheirBadgesAndTheFirstRoomIsTheInvite() {
        val page = MkfRoomFragment()
        host(page)
        val list = roomsOf(page)
        waitUntil { list.adapter!!.itemCount > 0 }
        // The friends page gets exactly one room from the server.
        val row = rows(list).single()
        fun shown(id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE
        // For that room, the lock, PK, red animation and rocket badges show, while the active-type
        // badge stays hidden.
        assertEquals(listOf(true, true, false, true, true), listOf(R.id.ivLock, R.id.ivPk, R.id.ivActiveType, R.id.animationRedView, R.id.webpHuoJian).map(::shown))
        assertEquals("来自火星", row.findViewById<TextView>(R.id.tvAnchorLocation).text.toString())
        assertEquals("50", row.findViewById<TextView>(R.id.tvOnlineNumber).text.toString())
        // The invite room is the first room, 3005.
        assertEquals(3005, page.getInviteRoom()!!.avRoomId)
    }

    @Test
    fun homeTabsSwitchPagesAndRecolourShowingTheDailyDrawAndTheLastRoom() {
        // The last watched room is stored as JSON under "room" in the "lastliveRoome" preferences.
        // The header shows its host name after "上次观看：".
        SpUtil.getSp("lastliveRoome").put("room", JSON.toJSONString(LiveModel().apply { host.username = "主播甜甜" }))
        val home = HomeFragment()
        home.setNonNullRefreshListener(object : HomeFragment.RefreshListener {
            override fun onRefresh(refreshing: Boolean) {}
        })
        val activity = host(home)
        assertEquals(listOf("直播", "聊天", "才艺"), home.titleViews.map { it.text.toString() })
        assertEquals("上次观看：主播甜甜", (activity.findViewById<ViewGroup>(R.id.lastLiverRoom).getChildAt(1) as TextView).text.toString())
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomePages)

        home.titleViews[1].performClick()
        // Tapping the second title moves the pager to page 1.
        assertEquals(1, pager.currentItem)
        val colors = { home.titleViews.map { it.currentTextColor } }
        val normal = activity.getColor(R.color.color_9B9B9B)
        // Only the selected title takes color_dark; the other two use color_9B9B9B.
        assertEquals(listOf(normal, activity.getColor(R.color.color_dark), normal), colors())
        // Switching to the chat tab sends a statistics request with type "1" and posi "lt".
        waitUntil { mapOf("uid" to "1001", "type" to "1", "posi" to "lt") in requestsTo("/statistics/liveList") }

        // Dark mode is saved before the next switch, so that recolour uses the night colours.
        DarkModeManager.saveDarkMode(DarkModeManager.DARK_MODE)
        assertNothingUnhandled(HomeApi::register) {
            server.route("/statistics/liveList") { throw StubError(500, "服务器繁忙") } // only printed
            // Posting EventCurrentFragment(2) selects the third tab, as the colour check below
            // shows.
            EventBus.getDefault().post(EventCurrentFragment(2))
            val night = activity.getColor(R.color.color_12_text_night)
            assertEquals(listOf(night, night, activity.getColor(R.color.color_13_text_night)), colors())
            // The statistics request for "cy" is still sent even though its route now fails.
            waitUntil { requestsTo("/statistics/liveList").any { it["posi"] == "cy" } }
        }

        // mainWebpView becomes visible only after some delay, so the test waits for it.
        waitUntil { activity.findViewById<View>(R.id.mainWebpView).visibility == View.VISIBLE }
    }
}
