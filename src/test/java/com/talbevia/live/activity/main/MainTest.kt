/*
 * App start: the main screen through the manifest's MainApplication, the stub server
 * and the IM stand-in; the deep link.
 */
package com.talbevia.live.activity.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.calrovel.module_signal.ChatRoomFragment
import com.calrovel.module_signal.NewMomentFragment
import com.calrovel.module_signal.contract.TelFragment
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.MeNewFragment
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.requestsTo
import com.talbevia.live.AppTestSupport.server
import com.talbevia.live.AppTestSupport.waitUntil
import com.talbevia.live.R
import com.talbevia.live.activity.SchemeHandlerActivity
import com.talbevia.live.dialog.GuideMaotaiDialog
import com.talbevia.live.dialog.SignDialog
import com.talbevia.live.dialog.YouthModeDialog
import com.tencent.imsdk.TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each test builds MainActivity after setUp has reset the server and signed in user 1001.
 */
@RunWith(RobolectricTestRunner::class)
class MainTest {

    @Before
    fun setUp() = AppTestSupport.signIn()

    /**
     * Each call builds a new, resumed MainActivity; tests start twice to check what must not
     * repeat.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * The first fragment of the given class, or null if there is none.
     */
    private fun dialog(activity: FragmentActivity, cls: Class<*>) = activity.supportFragmentManager.fragments.firstOrNull { cls.isInstance(it) }

    @Test
    fun opensOnIndexOneWithItsTabHighlightedAndEachTabShowsItsPage() {
        val activity = start().get()
        val pager = activity.findViewById<ViewPager>(R.id.mainPager)
        val highlighted = activity.resources.getColor(R.color.color_202640)
        assertEquals(1, pager.currentItem)
        // The home tab is hidden, so llActive maps to pager index 0 and each tab after it to the
        // next index.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llHome).visibility)
        assertEquals(highlighted, activity.findViewById<TextView>(R.id.tvOrganize).currentTextColor)
        val tabs = listOf(R.id.llActive to R.id.tvActive, R.id.llOrganize to R.id.tvOrganize, R.id.llMessage to R.id.tvMessage, R.id.llMe to R.id.tvMe)
        val pages = listOf(NewMomentFragment::class.java, ChatRoomFragment::class.java, TelFragment::class.java, MeNewFragment::class.java)
        tabs.forEachIndexed { i, (tab, label) ->
            activity.findViewById<View>(tab).performClick()
            waitUntil { pager.currentItem == i }
            assertEquals(highlighted, activity.findViewById<TextView>(label).currentTextColor)
            val page = (pager.adapter as CommonPagerAdapter).getItem(pager.currentItem)
            // The page must be the tab's fragment type and must also be resumed, not just created.
            assertTrue(pages[i].isInstance(page) && page.isResumed)
        }
    }

    @Test
    fun behindTheFirstChargeGateWithoutHomeTheMomentTabStillOpens() {
        // A global flag, so it is cleared in finally even when an assertion fails.
        ConstantCacha.isXBOtherCharge = true
        try {
            val activity = start().get()
            activity.findViewById<View>(R.id.llActive).performClick()
            // A condition that is always true runs the looper once to let the tap take effect.
            waitUntil { true }
            assertEquals(0, activity.findViewById<ViewPager>(R.id.mainPager).currentItem)
        } finally {
            ConstantCacha.isXBOtherCharge = false
        }
    }

    @Test
    fun theGuideDueWhileTheAppIsInTheBackgroundShowsOnItsReturn() {
        // Makes the server report the guide as due for user 1001.
        server.user("1001")["maotaiTune"] = true
        val controller = start()
        try {
            waitUntil { ConstantCacha.isMaotaiTune }
            controller.pause().stop() // back moves the task to the background
            // Five seconds pass in the background, and no guide may appear then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertNull(dialog(controller.get(), GuideMaotaiDialog::class.java))
            // Coming back to the foreground must show the guide that fell due in the background.
            controller.start().resume()
            waitUntil { dialog(controller.get(), GuideMaotaiDialog::class.java) != null }
        } finally {
            ConstantCacha.isMaotaiTune = false
        }
    }

    @Test
    fun aServerSignListOpensSignDialogAndSigningClosesTodaysList() {
        val activity = start().get()
        // The server's sign list opens the sign dialog on start.
        waitUntil { dialog(activity, SignDialog::class.java) != null }
        (dialog(activity, SignDialog::class.java) as SignDialog).requireView().findViewById<View>(R.id.btnDialogOk).performClick()
        waitUntil { requestsTo("/user/sign").size == 1 }
        val again = start().get()
        // A second signList request shows that the new screen has done its check, and it must open
        // no dialog.
        waitUntil { requestsTo("/user/signList").size == 2 }
        assertNull(dialog(again, SignDialog::class.java))
    }

    @Test
    fun youthModeShowsOnceADay() {
        val first = start().get()
        waitUntil { dialog(first, YouthModeDialog::class.java) != null }
        val second = start().get()
        // The second guide request shows that the second screen has done its check, which must not
        // show youth mode again.
        waitUntil { requestsTo("/user/maotaiGuide").size == 2 }
        assertNull(dialog(second, YouthModeDialog::class.java))
    }

    @Test
    fun anImUserOtherThanTheSavedOneIsSentToLogin() {
        val controller = start()
        // The IM side must be logged in as the saved user before the switch.
        waitUntil { TIMManager.getInstance().loginUser == "1001" }
        assertTrue(!controller.get().isFinishing)
        // The saved login now names user 1002 while the IM user is still 1001; newIntent is
        // expected to make the screen compare them.
        UserInfoManager.saveLoginModel(LoginModel().apply { uid = 1002; token = "token-1002" })
        controller.newIntent(Intent())
        waitUntil { controller.get().isFinishing }
        // Being sent to login also clears the saved login model.
        assertNull(UserInfoManager.getLoginModel())
    }

    @Test
    fun theExitLinkLogsOutAndAnyOtherLinkDoesNot() {
        // Any link other than exitApp must leave the saved login in place.
        Robolectric.buildActivity(SchemeHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("signal://adventure/other"))).setup()
        assertNotNull(UserInfoManager.getLoginModel())
        Robolectric.buildActivity(SchemeHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("signal://adventure/exitApp"))).setup()
        assertNull(UserInfoManager.getLoginModel())
    }
}
