/*
 * The one-yuan page and its dialogs, the first-charge and prop dialogs through the
 * app's screens and the stub server.
 */
package com.galmeto.base.yiyuan

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONObject
import com.galmeto.base.R
import com.galmeto.base.bean.RoomUserInfoBean
import com.galmeto.base.comvm.FirstChangeVM
import com.galmeto.base.dialog.NewFirstChargeDialog
import com.galmeto.base.dialog.UseItAgainDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.WebUrlConfig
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
import org.robolectric.shadows.ShadowToast
import web.WebDialogFragment
import java.time.Duration
import stubserver.LiveApi
import stubserver.StubError
import stubserver.YiYuanApi

@RunWith(RobolectricTestRunner::class)
class YiYuanTest {

    /**
     * Runs before every test: signIn resets the server store and saves user 1001 as logged in, so
     * changes a test makes to the "recharged", "live_rooms" or "receive_records" lists do not
     * carry into the next test.
     */
    @Before
    fun setUp() = AppTestSupport.signIn()

    /**
     * A bare resumed AppCompatActivity that exists only to own a FragmentManager for dialogs shown
     * outside their usual screen; the controller is returned so a test can pause and resume it.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup()

    /**
     * The cast is unchecked, so a fragment of another type under that tag fails only where the
     * caller uses it as T.
     */
    private fun <T : DialogFragment> shown(manager: FragmentManager, tag: String): T {
        // Dialogs are committed asynchronously, so the tag lookup is retried while the main looper
        // runs.
        waitUntil { manager.findFragmentByTag(tag) != null }
        @Suppress("UNCHECKED_CAST")
        return manager.findFragmentByTag(tag) as T
    }

    /**
     * Returns only once both view models hold data; tapping earlier could find tate or the offer
     * config still unset.
     */
    private fun openPage(): YiYuanActivity {
        val activity = Robolectric.buildActivity(YiYuanActivity::class.java).setup().get()
        // of(activity) hands back the activity-scoped instances the page itself uses, so their
        // LiveData shows what the page has loaded.
        val models = ViewModelProviders.of(activity)
        waitUntil {
            models.get(YiYuanViewModel::class.java).isYiYuanRechargeModel.value != null &&
                models.get(FirstChangeVM::class.java).firstChargeNewConfigLiveData.value != null
        }
        return activity
    }

    /**
     * Every ivGoto tap in this class goes through here, so any two taps are at least 300 ms apart.
     */
    private fun tapGoto(activity: YiYuanActivity) {
        Thread.sleep(300) // the button takes one tap per 300 ms, and another test may just have tapped
        activity.findViewById<View>(R.id.ivGoto).performClick()
    }

    @Test
    fun anUnpaidUsersButtonOpensTheOneYuanPaymentWithTheOffer() {
        val activity = openPage()
        // User 1001 is not in "recharged", so the page starts in state 0.
        assertEquals(0, activity.tate)
        tapGoto(activity)
        val web = shown<WebDialogFragment>(activity.supportFragmentManager, "WebDialogFragment")
        // The expected URL carries cid=11, cash=1 and buy_type=small_1yuan_draw; the test fails
        // with a NullPointerException if the dialog has no transportModel.
        assertEquals(WebUrlConfig.PAY_YIYUAN_NEW + "?cid=11&cash=1&buy_type=small_1yuan_draw", web.transportModel!!.url)
    }

    @Test
    fun aPaidUserDrawsSeesTheEndDialogAndGoesIntoAnRmRoomWhenThereIsOne() {
        // Marking user 1001 as recharged before the page opens makes it start in state 1, the
        // draw.
        server.store.getJSONArray("recharged").add("1001")
        val activity = openPage()
        assertEquals(1, activity.tate)
        tapGoto(activity)
        tapGoto(activity) // while the draw runs: ignored
        // Advances the looper's clock by six seconds so the timed draw can finish without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val end = shown<EndReceiveDialog>(activity.supportFragmentManager, "EndReceiveDialog")
        waitUntil { activity.tate == 2 }
        // One draw request after two taps shows that the second tap was dropped.
        assertEquals(1, requestsTo("/config/sm1yuanDraw").size)
        // Collects every live room tagged "rm" and strips that tag from each, so the list offers
        // no such room.
        val rm = server.store.getJSONArray("live_rooms").map { it as JSONObject }.filter { "rm" in it.getJSONArray("tags") }
        rm.forEach { it.getJSONArray("tags").remove("rm") }
        // LiveApi::register puts back the liveList route made to fail below; neither the empty
        // list nor the 500 may reach RxJava's global handler.
        assertNothingUnhandled(LiveApi::register) {
            end.requireView().findViewById<View>(R.id.ivGoto).performClick() // no room: nothing to enter
            waitUntil { requestsTo("/live/liveList").isNotEmpty() }
            server.route("/live/liveList") { throw StubError(500, "服务器繁忙") }
            end.requireView().findViewById<View>(R.id.ivGoto).performClick() // a failed list: nothing either
            waitUntil { requestsTo("/live/liveList").size == 2 }
        }
        // Only the first room gets its tag back, so enterRoom is expected for its avRoomId "3001",
        // and single() fails if it was entered more than once.
        rm[0].getJSONArray("tags").add("rm")
        assertNothingUnhandled {
            end.requireView().findViewById<View>(R.id.ivGoto).performClick()
            waitUntil { requestsTo("/live/enterRoom").isNotEmpty() }
        }
        assertEquals("3001", requestsTo("/live/enterRoom").single()["avRoomId"])
    }

    @Test
    fun receiveRecordsPageUntilTheLastAndAnEmptyListShowsTheLabel() {
        val activity = openPage()
        activity.findViewById<View>(R.id.tvMyReceive).performClick()
        val dialog = shown<MyReceiveDialog>(activity.supportFragmentManager, "MyReceiveDialog")
        // the dialog's list binds its last rows, which asks for page 2, the last one
        waitUntil { dialog.receiveAdapter.data.size == 7 }
        // The "cpi" field counts pages: exactly "1" then "2" means loading stopped after the last
        // page.
        assertEquals(listOf("1", "2"), requestsTo("/config/receiveUser").map { it["cpi"] })
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.tvNull).visibility)

        // With the server's records emptied, the refresh gets an empty list and tvNull must show.
        server.store.getJSONArray("receive_records").clear()
        dialog.smartRefreshHelper.refresh()
        waitUntil { dialog.receiveAdapter.data.isEmpty() }
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.tvNull).visibility)
    }

    @Test
    fun firstChargeBuyOpensTheOfferPaymentAndAPaidCheckCloses() {
        val controller = host()
        val dialog = NewFirstChargeDialog()
        var paid = false
        dialog.chargeSucCallback = { paid = true }
        dialog.show(controller.get().supportFragmentManager)
        // Waits until the dialog reports isNew before tapping buy.
        waitUntil { dialog.isNew }
        dialog.requireView().findViewById<View>(R.id.firstChargeBuy).performClick()
        // The payment dialog goes into the dialog's child FragmentManager, not the activity's.
        val web = shown<WebDialogFragment>(dialog.childFragmentManager, "WebDialogFragment")
        assertEquals(WebUrlConfig.PAY_SMALL_NEW + "?uid=1001&cid=7&cash=30", web.transportModel!!.url)

        server.store.getJSONArray("recharged").add("1001")
        // Recharged is now set on the server; the pause and resume are expected to start the paid
        // check that fires chargeSucCallback.
        controller.pause().resume()
        waitUntil { paid }
        assertTrue(ConstantCacha.isReCharge && !dialog.isAdded)
        // ConstantCacha is a global object that outlives the test, so the flag is cleared for
        // later tests in this JVM.
        ConstantCacha.isReCharge = false
    }

    @Test
    fun aFailedOfferShowsTheBuiltInArtAndAFailedPaidCheckLeavesTheDialogOpen() {
        // Created outside the block so that isAdded can still be checked after it.
        val dialog = NewFirstChargeDialog()
        // YiYuanApi::register restores both routes that are made to answer 500 here.
        assertNothingUnhandled(YiYuanApi::register) {
            server.route("/config/newFirstCharge") { throw StubError(500, "服务器繁忙") }
            server.route("/config/isRecharge") { throw StubError(500, "服务器繁忙") }
            val controller = host()
            dialog.show(controller.get().supportFragmentManager)
            // view is null until the dialog has created it, hence the safe calls; the buy button
            // must appear even though the config failed.
            waitUntil { dialog.view?.findViewById<View>(R.id.firstChargeBuy)?.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.firstChargeBg).visibility)
            controller.pause().resume()
            waitUntil { requestsTo("/config/isRecharge").isNotEmpty() }
        }
        // A failed paid check must leave the dialog showing.
        assertTrue(dialog.isAdded)
    }

    @Test
    fun propReuseAddsASafetyEntryAndAFailureToasts() {
        val manager = host().get().supportFragmentManager
        // A fresh empty list, so single() sees only this test's entry; it is set back to null at
        // the end.
        EnvironmentConfig.SAFETY_LIST = ArrayList()
        var answer: Any? = null
        val dialog = UseItAgainDialog("3001", 5, 2)
        // Records the value the dialog passes to its positive callback.
        dialog.setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) { answer = any }
        })
        dialog.show(manager)
        shown<UseItAgainDialog>(manager, "UseItAgainDialog").requireView().findViewById<View>(R.id.tvBtn2).performClick()
        // Waits for both the new safety entry and the dialog's dismissal.
        waitUntil { EnvironmentConfig.SAFETY_LIST.isNotEmpty() && !dialog.isAdded }
        val entry: RoomUserInfoBean.SafetyListBean = EnvironmentConfig.SAFETY_LIST.single()
        assertEquals(listOf("sure", "2", 0), listOf(answer, entry.choose, entry.notWin))
        // expireTime is in seconds, so it is compared with the current time divided by 1000 and
        // must lie in the future.
        assertTrue(entry.expireTime > System.currentTimeMillis() / 1000)

        // A second use with the same arguments is expected to fail with the "道具数量不足" (not enough
        // props) toast and to add no entry.
        val again = UseItAgainDialog("3001", 5, 2)
        again.show(manager)
        shown<UseItAgainDialog>(manager, "UseItAgainDialog").requireView().findViewById<View>(R.id.tvBtn2).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "道具数量不足" }
        assertEquals(1, EnvironmentConfig.SAFETY_LIST.size)
        EnvironmentConfig.SAFETY_LIST = null
    }
}
