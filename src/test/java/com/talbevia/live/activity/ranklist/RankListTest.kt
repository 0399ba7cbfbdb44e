/*
 * The ranking list: top three in the header, the rest below, time tabs reloading, and
 * hiding one's rank allowed from VIP level 6.
 */
package com.talbevia.live.activity.ranklist

import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.helper.UserInfoManager
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.requestsTo
import com.talbevia.live.AppTestSupport.waitUntil
import com.talbevia.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RankListTest {

    @Before
    fun setUp() = AppTestSupport.signIn()

    /**
     * The VIP level is saved before the page is created, so the page reads it from the start.
     */
    private fun show(vipLevel: String): Pair<AppCompatActivity, RankListFragment> {
        UserInfoManager.saveUserInfo(UserInfo().apply { vip = UserInfo.Vip().apply { level = vipLevel } })
        val page = RankListFragment.newInstance(RankListFragment.TYPE_SPEND)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    private fun leaders(activity: AppCompatActivity) =
        listOf(R.id.tvFirst, R.id.tvSecond, R.id.tvThird).map { activity.findViewById<TextView>(it).text.toString().substringBefore("\n") }

    @Test
    fun theFirstThreeGoToTheHeaderTheRestToTheListAndATabReloadsItsTimeRange() {
        val (activity, page) = show("0")
        waitUntil { page.rankListAdapter.data.isNotEmpty() }
        assertEquals(listOf("李娜", "Bob", "张伟"), leaders(activity))
        // Ranks after the first three go to the adapter in order.
        assertEquals(listOf("王芳", "刘洋"), page.rankListAdapter.data.map { it.nickname })

        activity.findViewById<RadioButton>(R.id.rbWeek).performClick()
        // The week tab reloads the list, so the test waits until the adapter's first name changes.
        waitUntil { page.rankListAdapter.data.firstOrNull()?.nickname == "李娜" }
        assertEquals(listOf("刘洋", "张伟", "王芳"), leaders(activity))
        // The latest ranking request carries time "week" for the spend ranking.
        assertEquals(mapOf("uid" to "1001", "type" to "spend", "time" to "week"), requestsTo("/rank/rankList").last())
    }

    @Test
    fun hidingTheRankIsRefusedBelowVipSixAndAllowedFromIt() {
        val (activity, page) = show("5")
        waitUntil { page.rankListAdapter.data.isNotEmpty() }
        val hide = activity.findViewById<CheckBox>(R.id.cbHideRank)
        hide.performClick()
        assertEquals("侯爵及以上可隐藏排名", ShadowToast.getTextOfLatestToast())
        // At level 5 the click is refused with a toast, and the box is turned back to unchecked.
        assertFalse(hide.isChecked)
        assertTrue(requestsTo("/rank/hideRank").isEmpty())

        // The level is raised while the page stays open, so the next click reads the stored level
        // at that moment.
        UserInfoManager.saveUserInfo(UserInfo().apply { vip = UserInfo.Vip().apply { level = "6" } })
        hide.performClick()
        // An accepted hide sends hideRank and then reloads the ranking, giving a second rankList
        // request.
        waitUntil { requestsTo("/rank/rankList").size == 2 && page.rankListAdapter.data.isNotEmpty() }
        assertEquals(mapOf("uid" to "1001", "chart" to "spendChart", "param" to ""), requestsTo("/rank/hideRank").single())
        assertTrue(hide.isChecked)
    }
}
