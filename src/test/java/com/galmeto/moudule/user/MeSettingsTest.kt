/*
 * The me tab, the profile page and the settings screens through the app's own
 * screens, routes and the stub server.
 */
package com.galmeto.moudule.user

import android.Manifest
import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.DarkModeManager
import com.galmeto.customerservicemodule.CustomerserviceManager
import com.galmeto.moudule.user.dialog.WeChatBindDialog
import com.galmeto.moudule.user.setting.ModifyOriginalPwdActivity
import com.galmeto.moudule.user.setting.ModifyPwdByPhoneActivity
import com.galmeto.moudule.user.setting.PermissonSettingActivity
import com.galmeto.moudule.user.setting.SettingAboutMe
import com.galmeto.moudule.user.setting.SettingActivity
import com.ibanner.Banner
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.assertNothingUnhandled
import com.talbevia.live.AppTestSupport.requestsTo
import com.talbevia.live.AppTestSupport.server
import com.talbevia.live.AppTestSupport.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import stubserver.HomeApi
import stubserver.StubError

@RunWith(RobolectricTestRunner::class)
class MeSettingsTest {

    @Before
    fun setUp() = AppTestSupport.signIn()

    /**
     * commitNow makes the fragment's view exist before this returns, so findViewById works right
     * away.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Replaces the saved UserInfo with one that holds only uid 1001 and the given authStatus.
     */
    private fun saveUser(authStatus: Int) = UserInfoManager.saveUserInfo(UserInfo().apply { uid = 1001; this.authStatus = authStatus })

    @Test
    fun meTabShowsTheSavedUserAndItsRowsOpenTheirRoutes() {
        // That instance is never attached; the call only has to not throw while it has no view.
        MeNewFragment().setUserVisibleHint(true) // a pager may say so before the view exists
        val activity = host(MeNewFragment())
        // The name and sign are those that signIn saved.
        waitUntil { text(activity, R.id.tvName) == "小明" }
        assertEquals("今天也要开心", text(activity, R.id.tvSign))
        assertEquals("ID:1001", text(activity, R.id.tvUid))
        // signIn saved an empty avatar, yet the ImageView must still get a drawable.
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.ivAvatar).drawable != null)

        activity.findViewById<View>(R.id.llSetting).performClick()
        // nextStartedActivity removes the intent it returns, so each check sees only the latest
        // start.
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.llMyWallet).performClick()
        // No route is registered for the wallet, so the test reads the LogUtil log line instead of
        // a started screen.
        assertTrue(ShadowLog.getLogsForTag("LogUtil").any { it.msg == "route lost: /userCenter/myWallet" })
        // Both row taps are reported to statistics, in order, with posi "sz" and then "wdqb".
        waitUntil { requestsTo("/statistics/liveList").map { it["posi"] } == listOf("sz", "wdqb") }
        activity.findViewById<View>(R.id.llService).performClick()
        assertEquals("1001", CustomerserviceManager.getInstance().lastChat[0])
    }

    @Test
    fun profilePageShowsCoinsAndBannersAndSwitchesDarkMode() {
        val activity = host(MeFragment())
        // 2680 is the coin balance the server returns.
        waitUntil { text(activity, R.id.tvCoin) == "2680" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llShop).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivGetCoin).visibility)
        waitUntil { activity.findViewById<Banner>(R.id.bannerView).adapter?.count == 2 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.root2).visibility)

        val dark = activity.findViewById<CheckBox>(R.id.cbDark)
        // The label names the other mode: "正常模式" while dark, "黑夜模式" while normal.
        dark.isChecked = true
        assertTrue(DarkModeManager.isDarkMode())
        assertEquals("正常模式", text(activity, R.id.tvDarkMode))
        dark.isChecked = false
        assertFalse(DarkModeManager.isDarkMode())
        assertEquals("黑夜模式", text(activity, R.id.tvDarkMode))

        // a failed statistics call on the way to the mall is only printed
        assertNothingUnhandled(HomeApi::register) {
            // From here the statistics route answers 500; HomeApi::register restores it after the
            // block.
            server.route("/statistics/liveList") { throw StubError(500, "服务器繁忙") }
            activity.findViewById<View>(R.id.llShop).performClick()
            waitUntil { requestsTo("/statistics/liveList").isNotEmpty() }
        }
    }

    @Test
    fun settingsShowFamilyOnlyWhenAuthorisedClearTheCacheAndLogOut() {
        saveUser(0)
        // authStatus 0 hides the family row.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity::class.java).setup().get().findViewById<View>(R.id.flFamily).visibility)
        saveUser(1)
        // create() alone is enough: the row's visibility is already set when onCreate ends.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).create().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flFamily).visibility)

        // Writes 3 × 1024 bytes into the cache dir before the next screen measures it, so it shows
        // "3KB".
        File(activity.cacheDir, "pic.cache").writeBytes(ByteArray(3 * 1024))
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().apply {
            assertEquals("3KB", text(this, R.id.tvCacheSize))
            findViewById<View>(R.id.flClearData).performClick()
            assertEquals("0KB", text(this, R.id.tvCacheSize))
            // Clearing must leave no files at all in the cache dir, not just the size label at
            // zero.
            assertEquals(0, cacheDir.listFiles()!!.size)

            // Set to a nonzero value so that logging out can be seen to reset it to 0.
            ConstantCacha.newPersonClaimPhase = 2
            findViewById<View>(R.id.llLoginOut).performClick()
        }
        assertEquals(0, ConstantCacha.newPersonClaimPhase)
        assertTrue(ShadowLog.getLogsForTag("LogUtil").any { it.msg == "route lost: /login/login" })
        // Logging out must also remove the saved login model.
        assertNull(UserInfoManager.getLoginModel())
    }

    @Test
    fun aboutComparesTheServersVersionWithTheInstalledOne() {
        // Points the server's version entry at an apk served by the same server.
        server.store.getJSONObject("app_version")["url"] = server.url + "/app/signal-1.0.5.apk"
        val about = Robolectric.buildActivity(SettingAboutMe::class.java).setup().get()
        // "Ver1.0.4" is the installed version's label; the server's entry is newer.
        assertEquals("Ver1.0.4", text(about, R.id.tvVersionNum))
        about.findViewById<View>(R.id.flCheckVersion).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog shows the server's release note.
        assertEquals("修复已知问题", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming must start an intent with the apk MIME type.
        waitUntil { shadowOf(about).nextStartedActivity?.type == "application/vnd.android.package-archive" }

        // With the server's code set to "104", the check is expected to answer with the "当前已是最新版本"
        // (already the latest version) toast.
        server.store.getJSONObject("app_version")["code"] = "104"
        Robolectric.buildActivity(SettingAboutMe::class.java).setup().get().findViewById<View>(R.id.flCheckVersion).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
    }

    @Test
    fun permissionRowsShowGrantedOrGoToSettings() {
        // The shadow application is where Robolectric grants permissions.
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(PermissonSettingActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recyPer)
        // Nothing else lays out the list, so measure and layout make it bind its rows; child 0 is
        // skipped and each row's tvStatus is read.
        fun states(): List<String> {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return (1 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvStatus).text.toString() }
        }
        // Only camera is granted, so only the middle row shows "已开启" (enabled).
        assertEquals(listOf("去设置", "已开启", "去设置"), states())
        app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A pause and resume makes the screen check its permissions again, so the newly granted
        // audio row flips too.
        controller.pause().resume()
        assertEquals(listOf("去设置", "已开启", "已开启"), states())

        // Tapping a row opens the system's details screen for this app.
        list.getChildAt(1).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(controller.get()).nextStartedActivity.action)
    }

    @Test
    fun passwordNeedsEightCharactersAndTheRightOldPassword() {
        saveUser(0)
        // Opened first because a successful change is expected to finish this screen too.
        val byPhone = Robolectric.buildActivity(ModifyPwdByPhoneActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(ModifyOriginalPwdActivity::class.java).setup().get()
        // The uid field is prefilled from the saved user.
        assertEquals("1001", text(activity, R.id.etUid))
        val ok = activity.findViewById<Button>(R.id.btnOk)
        activity.findViewById<EditText>(R.id.etOldPassword).setText("wrong")
        activity.findViewById<EditText>(R.id.etNewPassword).setText("1234567")
        // Seven characters keep OK disabled; eight enable it.
        assertFalse(ok.isEnabled)
        activity.findViewById<EditText>(R.id.etNewPassword).setText("12345678")
        assertTrue(ok.isEnabled)

        ok.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        // A wrong old password leaves the screen open.
        assertFalse(activity.isFinishing)

        // The test takes "12345678" as the password the server holds for user 1001.
        activity.findViewById<EditText>(R.id.etOldPassword).setText("12345678")
        activity.findViewById<EditText>(R.id.etNewPassword).setText("abcdefgh")
        ok.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(byPhone.isFinishing)
        // The server must now hold the new password.
        assertEquals("abcdefgh", server.user("1001")["password"])
    }

    class BindListener {
        val messages = mutableListOf<String>()

        @Subscribe
        fun onEvent(event: MessageEvent) {
            messages.add(event.message)
        }
    }

    @Test
    fun weChatBindPostsTheRefreshEvent() {
        // Registered before the dialog opens and unregistered once the event has arrived.
        val listener = BindListener().also { EventBus.getDefault().register(it) }
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val dialog = WeChatBindDialog()
        dialog.show(activity.supportFragmentManager)
        // Lets the dialog create its view before requireView reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.iv_wechat_logo).performClick()
        // Exactly one refresh event must arrive.
        waitUntil { listener.messages == listOf("BIND_SUCCESS_REFRESH_WEB") }
        EventBus.getDefault().unregister(listener)
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast())
        // The server stores the code it received as the user's "wechat" value.
        assertEquals("wx-code-1001", server.user("1001")["wechat"])
        assertFalse(dialog.isAdded)
    }
}
