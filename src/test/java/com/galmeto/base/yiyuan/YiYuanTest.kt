/*
 * The one-yuan page and its dialogs, the first-charge and prop dialogs (jobs 24-26) through the
 * app's screens and the stub server.
 */
package com.galmeto.base.yiyuan

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galmeto.base.R
import com.galmeto.base.bean.RoomUserInfoBean
import com.galmeto.base.dialog.NewFirstChargeDialog
import com.galmeto.base.dialog.UseItAgainDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.WebUrlConfig
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.server
import com.talbevia.live.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import web.WebDialogFragment

@RunWith(RobolectricTestRunner::class)
class YiYuanTest {

    @Before
    fun setUp() = AppTestSupport.signIn()

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup()

    private fun <T : DialogFragment> shown(manager: FragmentManager, tag: String): T {
        waitUntil { manager.findFragmentByTag(tag) != null }
        @Suppress("UNCHECKED_CAST")
        return manager.findFragmentByTag(tag) as T
    }

    @Test
    fun firstChargeBuyOpensTheOfferPaymentAndAPaidCheckCloses() {
        val controller = host()
        val dialog = NewFirstChargeDialog()
        var paid = false
        dialog.chargeSucCallback = { paid = true }
        dialog.show(controller.get().supportFragmentManager)
        waitUntil { dialog.isNew }
        dialog.requireView().findViewById<android.view.View>(R.id.firstChargeBuy).performClick()
        val web = shown<WebDialogFragment>(dialog.childFragmentManager, "WebDialogFragment")
        assertEquals(WebUrlConfig.PAY_SMALL_NEW + "?uid=1001&cid=7&cash=30", web.transportModel!!.url)

        server.store.getJSONArray("recharged").add("1001")
        controller.pause().resume()
        waitUntil { paid }
        assertTrue(ConstantCacha.isReCharge && !dialog.isAdded)
        ConstantCacha.isReCharge = false
    }

    @Test
    fun propReuseAddsASafetyEntryAndAFailureToasts() {
        val manager = host().get().supportFragmentManager
        EnvironmentConfig.SAFETY_LIST = ArrayList()
        var answer: Any? = null
        val dialog = UseItAgainDialog("3001", 5, 2)
        dialog.setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) { answer = any }
        })
        dialog.show(manager)
        shown<UseItAgainDialog>(manager, "UseItAgainDialog").requireView().findViewById<android.view.View>(R.id.tvBtn2).performClick()
        waitUntil { EnvironmentConfig.SAFETY_LIST.isNotEmpty() && !dialog.isAdded }
        val entry: RoomUserInfoBean.SafetyListBean = EnvironmentConfig.SAFETY_LIST.single()
        assertEquals(listOf("sure", "2", 0), listOf(answer, entry.choose, entry.notWin))
        assertTrue(entry.expireTime > System.currentTimeMillis() / 1000)

        val again = UseItAgainDialog("3001", 5, 2)
        again.show(manager)
        shown<UseItAgainDialog>(manager, "UseItAgainDialog").requireView().findViewById<android.view.View>(R.id.tvBtn2).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "道具数量不足" }
        assertEquals(1, EnvironmentConfig.SAFETY_LIST.size)
        EnvironmentConfig.SAFETY_LIST = null
    }
}
