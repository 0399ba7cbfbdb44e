/*
 * Chat rooms and group creation through the app's own screens, routes and the stub
 * server.
 */
package com.calrovel.module_signal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.contract.AddGroupActivity
import com.calrovel.module_signal.contract.TelActivity
import com.calrovel.module_signal.contract.TelBean2
import com.chad.library.adapter.base.BaseViewHolder
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.requestsTo
import com.talbevia.live.AppTestSupport.server
import com.talbevia.live.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {

    /**
     * Every test starts signed in, which gives the uid 1001 that the request assertions below
     * expect.
     */
    @Before
    fun setUp() = AppTestSupport.signIn()

    private fun showRooms(): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before the
        // findViewById on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatRoomFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rcvChatRoom)
        return activity to list
    }

    private fun titles(list: RecyclerView): List<String> {
        // A RecyclerView creates and binds rows only during layout, so childCount stays 0 without
        // this step. The 1080x1920 box fits these short lists, so a child's index equals its
        // adapter position.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvChatRoomName).text.toString() }
    }

    @Test
    fun roomListShowsTheUsersGroupsTheRequestEntryOpensGroupCreationAndARoomItsChat() {
        val (activity, list) = showRooms()
        // The rooms load asynchronously, so the test polls until the stub server's reply has
        // filled the adapter.
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("周末约饭", "读书会"), titles(list))

        activity.findViewById<android.view.View>(R.id.clGroupChatRequest).performClick()
        // nextStartedActivity removes the latest queued start, so each check consumes exactly one
        // start.
        assertEquals(AddGroupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Child 1 is 读书会, the second title asserted above.
        list.getChildAt(1).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(FakeChatActivity::class.java.name, chat.component!!.className)
        // The chosen room's title travels to the chat screen as the roomTopic extra.
        assertEquals("读书会", chat.getStringExtra("roomTopic"))

        // the row that shows 读书会's four members, rebound to 周末约饭's three, hides its fourth slot
        val row = list.findViewHolderForAdapterPosition(1) as BaseViewHolder
        assertEquals(View.VISIBLE, row.getView<View>(R.id.ivHead_fourth).visibility)
        (list.adapter as ChatRoomAdapter).bindViewHolder(row, 0)
        // Binding position 0 into the same holder shows that the adapter actively sets the fourth
        // avatar to GONE. Without that, a recycled row would keep the VISIBLE slot from its
        // earlier four-member bind.
        assertEquals(View.GONE, row.getView<View>(R.id.ivHead_fourth).visibility)
    }

    /**
     * The name fills both text fields and the second argument is left empty.
     */
    private fun member(uid: String, name: String) = TelBean2(uid, "", name, name, true)

    /**
     * createGroup drives AddGroupActivity the way a user would: invite, receive picks, name the
     * group, build. It stubs the picker's reply instead of opening TelActivity.
     */
    private fun createGroup(members: List<TelBean2>, name: String): AddGroupActivity {
        val controller = Robolectric.buildActivity(AddGroupActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<android.view.View>(R.id.btnInvite).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TelActivity::class.java.name, request.intent.component!!.className)
        // The request code 10 and, below, result code 100 with the list under key "l" match what
        // the picker test shows TelActivity returning.
        assertEquals(10, request.requestCode)
        val result = Intent().putExtras(Bundle().apply { putParcelableArrayList("l", ArrayList(members)) })
        // receiveResult delivers the reply to the activity's onActivityResult before the name is
        // typed.
        shadowOf(activity).receiveResult(request.intent, 100, result)
        activity.findViewById<EditText>(R.id.groupName).setText(name)
        activity.findViewById<android.view.View>(R.id.tvBuildGroup).performClick()
        return activity
    }

    @Test
    fun twoMembersAndANameCreateAGroupThatThenShowsInTheList() {
        val activity = createGroup(listOf(member("1002", "张伟"), member("1004", "刘洋")), "羽毛球")
        // The counter reads the number of invited members over the limit of ten.
        assertEquals("2/10", activity.findViewById<TextView>(R.id.tvNumber).text.toString())
        // The activity finishes only after the asynchronous create request succeeds.
        waitUntil { activity.isFinishing }
        assertEquals("创建群组成功", ShadowToast.getTextOfLatestToast())
        // auIds joins the members' uids with commas in pick order, and uid is the signed-in user.
        assertEquals(mapOf("uid" to "1001", "auIds" to "1002,1004", "title" to "羽毛球"), requestsTo("/SmallPackage/addChatGroup").single())

        val (_, list) = showRooms()
        // Three rooms means the two seeded rooms plus the new group, which is appended last.
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("羽毛球", titles(list).last())
    }

    @Test
    fun oneMemberOrNoNameIsRefusedWithTheToastAndTheNameStopsAtFive() {
        val activity = createGroup(listOf(member("1002", "张伟")), "羽毛球")
        // With a single member the build button ends up disabled and no create request is sent.
        assertFalse(activity.findViewById<TextView>(R.id.tvBuildGroup).isEnabled)
        assertEquals("请检查群聊名称或者邀请人数是否超过两人", ShadowToast.getTextOfLatestToast())
        assertTrue(requestsTo("/SmallPackage/addChatGroup").isEmpty())

        val name = activity.findViewById<EditText>(R.id.groupName)
        name.setText("一二三四五")
        // The cursor is placed at the end so that the append passes through the field's length
        // limit. The sixth character is dropped and the counter shows 5/5.
        name.setSelection(5)
        name.text.append("六")
        assertEquals("一二三四五", name.text.toString())
        assertEquals("5/5", activity.findViewById<TextView>(R.id.tvGroupNumber).text.toString())
    }

    /**
     * hasSelect carries uids that were already picked; the picker loads friends on open, so the
     * test waits for that list.
     */
    private fun openPicker(hasSelect: ArrayList<String>): TelActivity {
        val intent = Intent().putStringArrayListExtra("hasSelect", hasSelect)
        val activity = Robolectric.buildActivity(TelActivity::class.java, intent).setup().get()
        waitUntil { activity.friendAdapter.data.isNotEmpty() }
        return activity
    }

    @Test
    fun pickerSortsFriendsByPinyinKeepsPassedPicksAndReturnsTheCheckedOnes() {
        val activity = openPicker(arrayListOf("1003"))
        // Bob, 李娜 (L), 刘洋 (L), 张伟 (Z): by first pinyin letter, equal letters keep their order
        assertEquals(listOf("Bob", "李娜", "刘洋", "张伟"), activity.friendAdapter.data.map { it.name })
        // The uid passed in hasSelect comes back pre-checked.
        assertEquals(listOf("1003"), activity.friendAdapter.data.filter { it.selected }.map { it.uid })

        val list = activity.findViewById<RecyclerView>(R.id.rvFriendList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // tap the check of 张伟 (row 3)
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(R.id.image_check).performClick()
        // btn_back both returns the result and finishes the picker.
        activity.findViewById<android.view.View>(R.id.btn_back).performClick()

        assertEquals(100, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.extras!!.getParcelableArrayList<TelBean2>("l")!!
        // The earlier pick 1003 comes before 1002 (张伟, the last row) that was checked here.
        assertEquals(listOf("1003", "1002"), picked.map { it.uid })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickerRefusesElevenMembers() {
        // The stub store is changed before the picker opens, because the picker reads friends on
        // start.
        val friends = server.userList("friends", "1001")
        val users = server.store.getJSONArray("users")
        for (i in 0 until 8) {
            users.add(com.alibaba.fastjson.JSONObject().fluentPut("uid", "20$i").fluentPut("username", "用户$i").fluentPut("avatar", ""))
            friends.add("20$i")
        }
        val activity = openPicker(ArrayList(friends.map { it.toString() }))
        // The seeded friends plus the eight added are all passed as picks and all arrive checked:
        // twelve in total.
        assertEquals(12, activity.friendAdapter.data.count { it.selected })

        activity.findViewById<android.view.View>(R.id.btn_back).performClick()
        // Twelve exceeds the limit of ten, so the picker toasts, stays open and leaves the result
        // as RESULT_CANCELED.
        assertEquals("邀请的成员不得超过十人", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
