/*
 * Asked when the privacy terms are declined: back to them, or leave the app; either answer goes
 * to the listener and closes this dialog.
 */
package com.galmeto.biz.login

import android.widget.TextView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.talbevia.live.R

class ProtocolAgainTipDialog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_main_tip

    override fun init() {
        applyCancelable(false)
        val view = requireView()
        view.findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.protocol_title)
        view.findViewById<TextView>(R.id.tvDialogContent).setText(R.string.protocol_again_content)
        view.findViewById<TextView>(R.id.btnDialogCancel).apply {
            setText(R.string.protocol_exit)
            setOnClickListener {
                dismiss()
                mDefaultListener?.onDialogNegativeClick(this@ProtocolAgainTipDialog, "")
            }
        }
        view.findViewById<TextView>(R.id.btnDialogOk).apply {
            setText(R.string.protocol_back)
            setOnClickListener {
                dismiss()
                mDefaultListener?.onDialogPositiveClick(this@ProtocolAgainTipDialog, "")
            }
        }
    }

    class TipBuild {
        private var listener: BaseDialogListener? = null

        fun setListener(listener: BaseDialogListener) = apply { this.listener = listener }

        fun build() = ProtocolAgainTipDialog().apply { setDefaultListener(listener) }
    }
}
