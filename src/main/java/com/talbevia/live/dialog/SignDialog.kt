/*
 * The daily sign-in calendar from the server: each day with its reward, signed days marked; sign
 * sends today's sign-in to the server and closes with its answer as a toast.
 */
package com.talbevia.live.dialog

import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.base.bean.SignModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.talbevia.live.R

/**
 * Reuses the shared tip layout; the day cells are added into its llDialogItems row.
 */
class SignDialog : BaseDialogFragment() {
    /**
     * build sets this list. An empty list adds no day cells, and only the buttons remain.
     */
    private var signList: List<SignModel> = emptyList()

    override fun getViewLayoutId() = R.layout.dialog_main_tip

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.sign_title)
        val items = view.findViewById<LinearLayout>(R.id.llDialogItems)
        // One cell per SignModel, added in list order, so the server's order is the order on
        // screen.
        signList.forEach {
            items.addView(TextView(context).apply {
                // sign_day gets the day and its reward. Only is_sign == 1 adds a check mark on a
                // second line; any other value shows the day as unsigned.
                text = getString(R.string.sign_day, it.day, it.reward) + if (it.is_sign == 1) "\n✓" else ""
                // Zero width with weight 1 splits the row evenly: with seven days each cell gets
                // one seventh of the width.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
        }
        view.findViewById<TextView>(R.id.btnDialogCancel).apply { setText(R.string.dialog_close); setOnClickListener { dismiss() } }
        view.findViewById<TextView>(R.id.btnDialogOk).apply {
            setText(R.string.sign_do)
            setOnClickListener {
                // The server's answer is shown with asToast on success, and the error message on
                // failure.
                ReposityManager.getInstance().getReposity(UserReposity::class.java).sign(UserInfoManager.getUserId())
                    .subscribe({ it.asToast() }, { it.message?.asToast() })
                // The dialog closes right away, without waiting for the answer. The toast appears
                // after it is gone, and the calendar is not redrawn.
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The list is set on the new instance before it is returned, so init can build the day
         * cells from it.
         */
        @JvmStatic
        fun build(list: List<SignModel>) = SignDialog().apply { signList = list }
    }
}
