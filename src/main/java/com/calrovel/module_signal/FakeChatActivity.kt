/*
 * Runs a local chat screen: typed text is trimmed and appended to an in-memory list that
 * FakeChatAdapter shows below a header stamped with the time the screen opened. The room title
 * comes from the injected roomTopic. The keyboard and an emoticon panel share the bottom area, and
 * the touch and button handlers hide one before showing the other. The panel is inflated from a
 * ViewStub on first use, so emotionView and emotionLayout stay null until then.
 */
package com.calrovel.module_signal

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewStub

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.SoftInputUtil
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.emoji.EmotionKindViewPager

import kotlinx.android.synthetic.main.activity_fake_chat.*

import java.text.SimpleDateFormat
import java.util.Date

class FakeChatActivity : SimpleBaseActivity() {
    private var emotionView: EmotionKindViewPager? = null
    private var emotionLayout: RelativeLayout? = null
    private lateinit var fakeChatAdapter: FakeChatAdapter
    private var enterTimeView: TextView? = null
    /**
     * The same list object is handed to the adapter on each send, so it holds every message sent
     * on this screen.
     */
    private lateinit var chatInfoList: ArrayList<String>
    @JvmField
    var roomTopic: String = "群组聊天室"

    override fun requestLayoutId(): Int {
        return R.layout.activity_fake_chat
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.tv_room_topic).text = roomTopic
        chatInfoList = ArrayList()
        fakeChatAdapter = FakeChatAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_party_room_list.adapter = fakeChatAdapter
        rv_party_room_list.layoutManager = linearLayoutManager
        val headView = mInflater.inflate(R.layout.fake_chat_header, null, false)
        enterTimeView = headView.findViewById(R.id.tv_enter_time)
        // Formatted once, so it marks when the screen opened, in the device's default time zone.
        enterTimeView!!.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        fakeChatAdapter.addHeaderView(headView)

        //返回
        btn_back.setOnClickListener {
            finish()
        }
        //举报
        chat_btn_report.setOnClickListener {
            FakeReportDialog().show(supportFM)
        }
        //发送
        send_msg.setOnTouchListener { v, event ->
            if (MotionEvent.ACTION_UP == event!!.action) {
                if (isEmoticonVisible()) {
                    setEmoticonVisible(false)
                }
                hideKeyboard()
                showKeyboard()
            }
            true
        }
        tv_send.setOnClickListener {
            val content = send_msg.text.toString()
            if (!TextUtils.isEmpty(content.trim())) {
                chatInfoList.add(send_msg.text.toString().trim())
                fakeChatAdapter.setNewData(chatInfoList)
                // With the header at position 0, message n sits at adapter position n. For
                // example, after the third send this inserts at 3 and scrolls to itemCount - 1 =
                // 3.
                fakeChatAdapter.notifyItemInserted(chatInfoList.size)
                rv_party_room_list.smoothScrollToPosition(fakeChatAdapter.itemCount - 1)
                send_msg.setText("")
                // After clearing, this puts the cursor at position 0.
                send_msg.setSelection(send_msg.text.toString().trim().length)
            } else {
                ToastUtil.show(this, "请输入内容")
            }
        }
        btnEmoticon.setOnClickListener { v ->
            if (isEmoticonVisible()) {
                setEmoticonVisible(false)
                showKeyboard()
            } else {
                //先隐藏掉键盘
                hideKeyboard()
                // The 100 ms delay lets the keyboard start closing before the panel is shown.
                v.postDelayed({ setEmoticonVisible(true) }, 100)
            }
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    private fun hideKeyboard() {
        SoftInputUtil.hideSoftInput(send_msg)
    }

    private fun showKeyboard() {
        send_msg.requestFocus()
        SoftInputUtil.showSoftInput(send_msg)
    }

    private fun setEmoticonVisible(show: Boolean) {
        if (show) {
            // A ViewStub can be inflated only once, so inflation happens on the first show and
            // later calls reuse the stored views.
            if (emotionView == null) {
                val viewStubHolder = findViewById<ViewStub>(R.id.viewStubEmoji)
                val view = viewStubHolder.inflate()
                emotionView = view.findViewById<View>(R.id.emotionView) as EmotionKindViewPager
                emotionLayout = view.findViewById<View>(R.id.rlEmotionView) as RelativeLayout
                emotionView!!.attachEditText(supportFM, send_msg)
            }
        }
        // Hiding before the panel was ever inflated only hides bottomView, since emotionLayout is
        // still null.
        bottomView.visibility = if (show) View.VISIBLE else View.GONE
        emotionLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * 表情面板是否显示
     */
    private fun isEmoticonVisible(): Boolean {
        // False until the panel has been inflated.
        if (emotionLayout != null) {
            return emotionLayout!!.visibility == View.VISIBLE
        }
        return false
    }
}
