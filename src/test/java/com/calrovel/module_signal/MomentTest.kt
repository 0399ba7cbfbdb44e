/*
 * Moments: the feed, the picture and the video moment screens, through the app's own
 * screens, routes and the stub server.
 */
package com.calrovel.module_signal

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson.JSON
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.recharge.RechargeService
import com.galmeto.base.service.recharge.RechargeType
import com.galmeto.customerservicemodule.CustomerserviceManager
import org.greenrobot.eventbus.EventBus
import web.CommonWebActivity
import web.WebActivity
import com.galmeto.base.dialog.FirstChargeDialog
import com.galmeto.base.env.ConstantCacha
import com.hapi.player.VideoPlayer
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.assertNothingUnhandled
import com.talbevia.live.AppTestSupport.requestsTo
import com.talbevia.live.AppTestSupport.server
import com.talbevia.live.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LiveApi
import stubserver.MomentApi
import stubserver.StubError

@RunWith(RobolectricTestRunner::class)
class MomentTest {

    /**
     * The ConstantCacha flags persist across tests and one test sets isXBOtherCharge, so each test
     * resets both flags to the ungated state.
     */
    @Before
    fun setUp() {
        AppTestSupport.signIn()
        ConstantCacha.isXBOtherCharge = false
        ConstantCacha.isReCharge = false
    }

    private fun hostFeed(): Pair<AppCompatActivity, NewMomentFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NewMomentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** Lays the list out, so that its rows are bound. */
    private fun layOut(activity: Activity): RecyclerView = activity.findViewById<RecyclerView>(R.id.rvMomentList).apply {
        // EXACTLY specs give the list a real 1080x1920 size, so its first rows are created and
        // bound.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Reads the ids of the moments in the adapter; the !! assumes every item carries a
     * momentModel.
     */
    private fun shownIds(activity: Activity) =
        (activity.findViewById<RecyclerView>(R.id.rvMomentList).adapter as MultipleMomentListAdapter).data.map { it.momentModel!!.id }

    /**
     * Lists the last_id parameter of every feed request, in the order the requests were made.
     */
    private fun lastIds() = requestsTo("/moment/momentList").map { it["last_id"] }

    @Test
    fun feedShowsTheFirstPageAndLoadsTheNextOnLoadMoreUntilTheLast() {
        val (activity, fragment) = hostFeed()
        // the rows bound near the end of each page ask for the next; the first page, asked for by
        // the helper's refresh and again by setViewData, is requested once
        waitUntil { shownIds(activity).size == 6 }
        assertEquals(listOf("105", "104", "103", "102", "101", "100"), shownIds(activity))
        waitUntil { true }
        // Pages hold two moments each and last_id is the last id shown: 0 gives 105 and 104, 104
        // gives 103 and 102, and 102 gives 101 and 100, with no fourth request.
        assertEquals(listOf("0", "104", "102"), lastIds())
        // isFake is set to 1 because the last page contains the stub's fake moment.
        assertEquals(1, fragment.isFake) // the last page holds the fake moment
    }

    @Test
    fun behindTheFirstChargeGateLoadMoreOpensTheDialogAndRequestsNothing() {
        ConstantCacha.isXBOtherCharge = true
        val (activity, _) = hostFeed()
        waitUntil { activity.supportFragmentManager.fragments.any { it is FirstChargeDialog } }
        // With the gate on, only the first page shows; the load-more point opens FirstChargeDialog
        // instead of requesting the next page.
        assertEquals(listOf("105", "104"), shownIds(activity))
        assertEquals(listOf("0"), lastIds())

        // its callback enters one of the first three "rm" rooms
        val dialog = activity.supportFragmentManager.fragments.first { it is FirstChargeDialog }
        dialog.requireView().findViewById<View>(R.id.tvFirstChargeGo).performClick()
        waitUntil { requestsTo("/live/enterRoom").isNotEmpty() }
        // The dialog's callback fetches the rm room list once and enters one of its first three
        // rooms.
        assertEquals("rm", requestsTo("/live/liveList").single()["tag"])
        assertTrue(requestsTo("/live/enterRoom").single()["avRoomId"] in listOf("3001", "3002", "3003"))
    }

    @Test
    fun aFailedRoomListAfterTheFirstChargeDialogEntersNoRoomAndNothingFails() {
        ConstantCacha.isXBOtherCharge = true
        // The LiveApi routes are registered and liveList is then made to fail with a 500. The
        // block checks that the error is handled rather than escaping.
        assertNothingUnhandled(LiveApi::register) {
            server.route("/live/liveList") { throw StubError(500, "服务器繁忙") }
            val (activity, _) = hostFeed()
            waitUntil { activity.supportFragmentManager.fragments.any { it is FirstChargeDialog } }
            val dialog = activity.supportFragmentManager.fragments.first { it is FirstChargeDialog }
            dialog.requireView().findViewById<View>(R.id.tvFirstChargeGo).performClick()
            waitUntil { requestsTo("/live/liveList").isNotEmpty() }
        }
        // Without a room list, no room is entered.
        assertTrue(requestsTo("/live/enterRoom").isEmpty())
    }

    @Test
    fun aFailedPageShowsTheEmptyViewAndNothingFails() {
        assertNothingUnhandled(MomentApi::register) {
            server.route("/moment/momentList") { throw StubError(500, "服务器繁忙") }
            val (activity, _) = hostFeed()
            // A failed first page leaves the list empty and shows emptyView.
            waitUntil { activity.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        }
    }

    @Test
    fun aPictureMomentOpensDynamicActivityAndAVideoMomentDynamicVideoActivity() {
        server.store.getJSONArray("moments").removeIf { (it as Map<*, *>)["is_fake"] == 1 } // a feed with no fake page
        val (activity, _) = hostFeed()
        waitUntil { shownIds(activity).size >= 2 }
        val list = layOut(activity)
        // Row 0 is picture moment 105 and row 1 is video moment 104; each nextStartedActivity call
        // takes one start.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picture = shadowOf(activity).nextStartedActivity
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val video = shadowOf(activity).nextStartedActivity

        assertEquals(DynamicActivity::class.java.name, picture.component!!.className)
        assertEquals("105", picture.getParcelableExtra<MomentModel>("DynamicItem")!!.id)
        // isFake travels as the string "0", not as a number.
        assertEquals("0", picture.getStringExtra("isFake"))
        assertEquals(DynamicVideoActivity::class.java.name, video.component!!.className)
        assertEquals("moment/104.mp4", video.getParcelableExtra<MomentModel>("DynamicItem")!!.video_path)
    }

    private inline fun <reified A : Activity> open(id: String, isFake: String): A {
        // The stub's moment is parsed into MomentModel through fastjson, the same JSON the screen
        // would receive, and is then passed as a Parcelable extra.
        val moment = JSON.parseObject(MomentApi.moment(server, id).toJSONString(), MomentModel::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)
            .putExtra("DynamicItem", moment as Parcelable).putExtra("isFake", isFake)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun Activity.likeCount() = findViewById<TextView>(R.id.tvLikeCount).text.toString()

    @Test
    fun aLikeReachesTheServerAndItsCountComesBackAndAReportSendsTheReason() {
        val activity = open<DynamicActivity>("105", "0")
        // Moment 105 starts at 12 likes; after the like, both the shown count and the stored
        // like_num read 13.
        assertEquals("12", activity.likeCount())
        activity.findViewById<View>(R.id.llLike).performClick()
        waitUntil { activity.likeCount() == "13" }
        assertTrue(activity.findViewById<View>(R.id.tvLike).isSelected)
        assertEquals(mapOf("uid" to "1001", "id" to "105"), requestsTo("/moment/like").single())
        assertEquals(13, MomentApi.moment(server, "105").getIntValue("like_num"))

        activity.findViewById<View>(R.id.llReport).performClick()
        waitUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        val dialog = activity.supportFragmentManager.fragments.first { it is com.galmeto.base.dialog.ItemListReportDialog }
        // Child 1 of the report list carries the reason 广告骚扰, which is sent along with the id.
        dialog.requireView().findViewById<android.view.ViewGroup>(R.id.llReportItems).getChildAt(1).performClick()
        waitUntil { requestsTo("/moment/report").isNotEmpty() }
        assertEquals(mapOf("uid" to "1001", "id" to "105", "reason" to "广告骚扰"), requestsTo("/moment/report").single())
    }

    @Test
    fun rechargeAndServiceEventsOpenThePaymentPageAndCustomerService() {
        val activity = open<DynamicActivity>("105", "0")
        // OPEN_RECHARGE with uid 2001 opens CommonWebActivity on the PAY_PAL url with isRecharge
        // set, and records Gift as the last recharge type.
        EventBus.getDefault().post(MessageEvent("OPEN_RECHARGE", "2001"))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, page.component!!.className)
        val model = page.getSerializableExtra(WebActivity.EXTRA_MODEL) as WebTransportModel
        assertTrue(model.url == com.galmeto.base.env.WebUrlConfig.PAY_PAL && model.isRecharge && model.auid == "2001")
        assertEquals(RechargeType.Gift.type, RechargeService.lastRechargeType)

        // Customer service needs the saved user info; its first chat argument is that user's uid,
        // 1001.
        UserInfoManager.saveUserInfo(UserInfo().apply { uid = 1001; nickname = "小明" })
        EventBus.getDefault().post(MessageEvent("OPEN_SERVICE"))
        assertEquals("1001", CustomerserviceManager.getInstance().lastChat[0])
    }

    @Test
    fun aFakeMomentsLikeChangesOnlyTheShownCount() {
        // With isFake "1" a like only raises the shown count from 12 to 13 and sends no request.
        val activity = open<DynamicActivity>("105", "1")
        activity.findViewById<View>(R.id.llLike).performClick()
        waitUntil { true }
        assertEquals("13", activity.likeCount())
        assertTrue(requestsTo("/moment/like").isEmpty())
    }

    @Test
    fun theVideoScreenTogglesPauseAndResumeAndItsLikeReachesTheServer() {
        val activity = open<DynamicVideoActivity>("104", "0")
        val player = activity.findViewById<VideoPlayer>(R.id.mVideoPlayer)
        val controller = activity.findViewById<View>(R.id.smallVideoController)
        // Playback starts on setup, and each tap on smallVideoController toggles between paused
        // and playing.
        assertTrue(player.isPlaying())
        controller.performClick()
        assertTrue(player.isPaused())
        controller.performClick()
        assertTrue(player.isPlaying())

        activity.findViewById<View>(R.id.llLike).performClick()
        // Moment 104 goes from 8 to 9 likes, both on screen and in the stub store.
        waitUntil { activity.likeCount() == "9" }
        assertEquals(mapOf("uid" to "1001", "id" to "104"), requestsTo("/moment/like").single())
        assertEquals(9, MomentApi.moment(server, "104").getIntValue("like_num"))
    }
}
