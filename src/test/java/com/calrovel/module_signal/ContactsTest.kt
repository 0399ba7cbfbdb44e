/*
 * Contacts, recommendations, the sectioned contact list and the local chat room through
 * the app's own screens, routes and the stub server.
 */
package com.calrovel.module_signal

import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.contract.RecommendActivity
import com.calrovel.module_signal.contract.TelFragment
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.requestsTo
import com.talbevia.live.AppTestSupport.server
import com.talbevia.live.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    @Before
    fun setUp() = AppTestSupport.signIn()

    /**
     * The controller is returned rather than the activity so that tests can drive the lifecycle,
     * as the pause/resume below does.
     */
    private fun host(fragment: Fragment): ActivityController<AppCompatActivity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return controller
    }

    /**
     * The row is laid out before the lookup because holders exist only after layout. The !! fails
     * the test when the position is not bound.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Lets replies still under way (the fragment loads in setViewData and again on resume) land. */
    private fun settle() {
        // The sleep lets background replies arrive, and idle then runs the main-thread callbacks
        // they posted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun contactsShowRecommendationsThenFriendsUnderOneHeaderPerPinyinLetter() {
        val activity = host(ContactsFragment()).get()
        val list = activity.findViewById<RecyclerView>(R.id.rvContacts)
        val adapter = list.adapter as ContactAdapter
        waitUntil { adapter.data.isNotEmpty() }
        // Flattens the sectioned data: header entries give their header text, and contact entries
        // give the username.
        val rows = { adapter.data.map { if (it.isHeader) it.header else it.t.username } }
        // 全部好友 heads the two recommendations, 王芳 and 陈静, followed by the friends grouped by pinyin
        // initial.
        assertEquals(listOf("全部好友", "王芳", "陈静", "B", "Bob", "L", "李娜", "刘洋", "Z", "张伟"), rows())

        list.row(0).performClick()
        // Tapping the 全部好友 header opens RecommendActivity.
        assertEquals(RecommendActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.row(3).performClick() // the letter header B holds no contact and opens nothing
        assertNull(shadowOf(activity).nextStartedActivity)
        // dismiss 陈静 (local only), then add 王芳: the rebuilt list files her under W and keeps 陈静 out
        list.row(2).findViewById<View>(R.id.ivDelete).performClick()
        list.row(1).findViewById<View>(R.id.tvAddFriend).performClick()
        // Nine rows means five contacts plus four letter headers. The recommendation part, 全部好友
        // header included, is gone once both recommendations have left.
        waitUntil { adapter.data.size == 9 }
        assertEquals(listOf("B", "Bob", "L", "李娜", "刘洋", "W", "王芳", "Z", "张伟"), rows())
        assertEquals("添加联系人成功", ShadowToast.getTextOfLatestToast())
        // Only the add reaches the server, with auId 1006 for 王芳; dismissing 陈静 sends no request.
        assertEquals(listOf(mapOf("uid" to "1001", "auId" to "1006")), requestsTo("/SmallPackage/addRecommendFriend"))
    }

    @Test
    fun telFragmentAddMovesARecommendationIntoFriendsAndAFriendOpensTheChatUnderTheirName() {
        val fragment = TelFragment()
        val controller = host(fragment)
        waitUntil { fragment.friendAdapter.data.isNotEmpty() }
        // The fragment loads in setViewData and again on resume. Settling lets the second reply
        // land before asserting, so a late reply cannot overwrite the list after the checks.
        settle()
        assertEquals(listOf("Bob", "李娜", "刘洋", "张伟"), fragment.friendAdapter.data.map { it.name })
        val recommend = controller.get().findViewById<RecyclerView>(R.id.rvRecommend)
        recommend.row(0).findViewById<View>(R.id.tvAddFriend).performClick()
        // The add drops the recommendation at once, without waiting for the server.
        assertEquals(listOf("陈静"), fragment.telRecommendAdapter.data.map { it.username })
        // Locally the added friend is appended at the end, outside pinyin order.
        assertEquals("王芳", fragment.friendAdapter.data.last().name)

        waitUntil { requestsTo("/SmallPackage/addRecommendFriend").isNotEmpty() }
        // Resuming reloads from the server, which now returns 王芳 among the friends, sorted under
        // W.
        controller.pause().resume()
        waitUntil { fragment.friendAdapter.data.map { it.name } == listOf("Bob", "李娜", "刘洋", "王芳", "张伟") }
        assertEquals(listOf("陈静"), fragment.telRecommendAdapter.data.map { it.username })

        // the route carries the friend's name as roomTopic; the chat screen it starts shows it
        controller.get().findViewById<RecyclerView>(R.id.rvFriend).row(3).performClick()
        // In the reloaded order (Bob, 李娜, 刘洋, 王芳) row 3 is 王芳.
        val intent = shadowOf(controller.get()).nextStartedActivity
        // Building the chat screen from the captured intent checks that roomTopic reaches the
        // title.
        val chat = Robolectric.buildActivity(FakeChatActivity::class.java, intent).setup().get()
        assertEquals("王芳", chat.findViewById<TextView>(R.id.tv_room_topic).text.toString())
    }

    @Test
    fun recommendAddToastsAndDropsTheRowWhileDismissOnlyHidesIt() {
        val activity = Robolectric.buildActivity(RecommendActivity::class.java).setup().get()
        waitUntil { activity.recommendAdapter.data.size == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.rvRecommend)
        list.row(0).findViewById<View>(R.id.tvAddFriend).performClick()
        // After the add has removed 王芳, row 0 is 陈静.
        list.row(0).findViewById<View>(R.id.ivDelete).performClick()
        assertTrue(activity.recommendAdapter.data.isEmpty())
        waitUntil { ShadowToast.getTextOfLatestToast() == "添加联系人成功" }
        assertEquals(listOf(mapOf("uid" to "1001", "auId" to "1006")), requestsTo("/SmallPackage/addRecommendFriend"))
        // on the server 王芳 is now a friend and 陈静 is still recommended
        assertEquals(listOf("1007"), server.userList("recommends", "1001").map { it.toString() })
        assertTrue("1006" in server.userList("friends", "1001"))
    }

    @Test
    fun chatAppendsTrimmedMessagesWithTheUsersNameAndEmoticonImagesAndToastsOnEmptyOnes() {
        val activity = Robolectric.buildActivity(FakeChatActivity::class.java).setup().get()
        // With no roomTopic extra the chat shows its default title.
        assertEquals("群组聊天室", activity.findViewById<TextView>(R.id.tv_room_topic).text.toString())
        val input = activity.findViewById<EditText>(R.id.send_msg)
        // Whitespace-only input counts as empty after trimming.
        input.setText("   ")
        activity.findViewById<View>(R.id.tv_send).performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

        // the emoticon panel inserts a code at the cursor
        input.setText(" 你好")
        input.setSelection(input.length())
        activity.findViewById<View>(R.id.btnEmoticon).performClick()
        // The emoticon panel appears after a delay, so the main looper is advanced 100 ms before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rlEmotionView).visibility)
        // The panel is laid out so that its first page's rows get bound; the first emoticon
        // inserts [微笑] at the cursor.
        val page = activity.findViewById<ViewGroup>(R.id.emotionView).apply { measure(0, 0); layout(0, 0, 1080, 600) }
        (page.getChildAt(0) as RecyclerView).row(0).performClick()
        assertEquals(" 你好[微笑]", input.text.toString())

        activity.findViewById<View>(R.id.tv_send).performClick()
        // Sending clears the input.
        assertEquals("", input.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rv_party_room_list)
        // Row 0 is an entry line stamped yyyy-MM-dd HH:mm:ss, so the message itself is row 1.
        assertTrue(list.row(0).findViewById<TextView>(R.id.tv_enter_time).text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        val message = list.row(1)
        assertEquals("小明", message.findViewById<TextView>(R.id.tv_live_name).text.toString())
        val content = message.findViewById<TextView>(R.id.tv_party_room_content).text as Spanned
        // The leading space is trimmed, and [微笑] is rendered as exactly one ImageSpan over its
        // code.
        assertEquals("你好[微笑]", content.toString())
        assertEquals(1, content.getSpans(0, content.length, ImageSpan::class.java).size)

        activity.findViewById<View>(R.id.chat_btn_report).performClick()
        // The report dialog is committed asynchronously, so pending transactions are run before
        // looking it up by tag.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("FakeReportDialog") is FakeReportDialog)
        activity.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
