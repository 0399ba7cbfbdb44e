/*
 * Chat screen base: the IM conversation with one peer (extra "conv_peer") with its messages in a
 * list, a text input with send, a row of operate actions, and the options menu of requestMenuId
 * on the screen's own toolbar. Subclasses add actions, menu items and peer data.
 */
package com.galmeto.module.chat

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.BaseActivity
import com.galmeto.chatinput.bean.OperateAction
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack

/**
 * setViewData wires the toolbar, the message list, the send button and the operate row, then opens
 * the C2C conversation named by the intent extra, asks for its messages and calls onReady.
 * showMessages and send both use conversation, so they need setViewData or loadPeer to have set it
 * first; loadPeer later switches the peer and reloads the list. Every IM result comes back through
 * callback, which toasts failures and passes successes on. Options-menu clicks reach
 * onMenuItemClick first, and super sees only the items it leaves unhandled.
 */
abstract class BaseChatActivity<VM : BaseViewModel> : BaseActivity<VM>() {
    private var conversation: TIMConversation? = null

    /**
     * Each row shows only the text of the message's first element, aligned to the end for the
     * user's own messages and to the start for the peer's.
     */
    val messageAdapter = object : BaseQuickAdapter<TIMMessage, BaseViewHolder>(R.layout.item_chat_message, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: TIMMessage) {
            helper.getView<TextView>(R.id.tvChatMessage).apply {
                text = item.getElement(0).text
                gravity = if (item.isSelf) Gravity.END else Gravity.START
            }
        }
    }

    override fun requestLayoutId() = R.layout.activity_base_chat

    /**
     * The base's own toolbar is switched off because setViewData installs chatToolbar as the
     * action bar instead.
     */
    override fun isToolBarEnable() = false

    /** Whether the screen follows the dark mode. */
    open fun isSupportDark() = false

    /** Runs once the conversation is open and its messages shown. */
    abstract fun onReady()

    /**
     * 0 stands for no menu: onCreateOptionsMenu inflates only a non-zero id.
     */
    open fun requestMenuId() = 0

    /**
     * Up (android.R.id.home) finishes the screen and counts as handled; any other item, or null,
     * answers false, so onOptionsItemSelected hands it to super.
     */
    open fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) finish()
        return item?.itemId == android.R.id.home
    }

    open fun getOperateActions(): MutableList<OperateAction> = ArrayList()

    /** True when the base handled the action; it handles none of its own. */
    open fun handleOperateAction(item: OperateAction) = false

    override fun observeLiveData() {}

    override fun setViewData(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.chatToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<RecyclerView>(R.id.rvChatMessages).apply {
            layoutManager = LinearLayoutManager(this@BaseChatActivity)
            adapter = messageAdapter
        }
        val input = findViewById<EditText>(R.id.etChatInput)
        findViewById<TextView>(R.id.tvChatSend).setOnClickListener {
            val text = input.text.toString().trim()
            // Input that is blank after trimming is never sent, and the box is cleared only once
            // the send succeeds, so after a failure the text stays there for another try.
            if (text.isNotEmpty()) send(text) { input.setText("") }
        }
        updateOperateActions(getOperateActions())
        // The extra is required; a screen started without "conv_peer" throws here.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, intent.getStringExtra("conv_peer")!!)
        reloadData()
        onReady()
    }

    /** Opens the conversation with peer and shows its messages. */
    fun loadPeer(peer: String) {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer)
        showMessages()
    }

    /** Shows the conversation's last messages again. */
    open fun reloadData() = showMessages()

    private fun showMessages() {
        // Replaces the whole list with up to 50 locally stored messages, copied into a new list
        // before the adapter gets them; on failure the old list stays.
        conversation!!.getLocalMessage(50, callback { messageAdapter.setNewData(ArrayList(it)) })
    }

    /**
     * The row is rebuilt from scratch on each call, so an empty list clears it; each action
     * becomes a padded TextView whose click goes to handleOperateAction, and its result is
     * ignored.
     */
    fun updateOperateActions(actions: MutableList<OperateAction>) {
        val row = findViewById<LinearLayout>(R.id.llOperateActions)
        row.removeAllViews()
        actions.forEach { action ->
            row.addView(TextView(this).apply {
                text = action.title
                setPadding(24, 16, 24, 16)
                setOnClickListener { handleOperateAction(action) }
            })
        }
    }

    private fun send(text: String, sent: () -> Unit) {
        val message = TIMMessage()
        message.addElement(TIMTextElem().apply { this.text = text })
        conversation!!.sendMessage(message, callback {
            messageAdapter.addData(it)
            // The sent message has just been appended, so itemCount - 1 is its position; for
            // example, with 10 rows the list scrolls to index 9.
            findViewById<RecyclerView>(R.id.rvChatMessages).scrollToPosition(messageAdapter.itemCount - 1)
            sent()
        })
    }

    /**
     * On error the IM description is shown as a toast and success never runs, so send keeps the
     * input text and showMessages keeps the current list.
     */
    private fun <T> callback(success: (T) -> Unit) = object : TIMValueCallBack<T> {
        override fun onError(code: Int, desc: String) = ToastUtil.show(this@BaseChatActivity, desc)

        override fun onSuccess(t: T) = success(t)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true shows the menu even when nothing was inflated.
        if (requestMenuId() != 0) menuInflater.inflate(requestMenuId(), menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = onMenuItemClick(item) || super.onOptionsItemSelected(item)
}
