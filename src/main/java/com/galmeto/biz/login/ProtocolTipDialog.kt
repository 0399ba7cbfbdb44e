/*
 * The privacy terms at start: agree or decline go to the listener; it stays until agreed, as
 * declining only asks again on top of it.
 */
package com.galmeto.biz.login

import android.widget.TextView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.talbevia.live.R

class ProtocolTipDialog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_main_tip

    override fun init() {
        applyCancelable(false)
        val view = requireView()
        view.findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.protocol_title)
        view.findViewById<TextView>(R.id.tvDialogContent).setText(R.string.protocol_content)
        view.findViewById<TextView>(R.id.btnDialogCancel).apply {
            setText(R.string.protocol_disagree)
            setOnClickListener { mDefaultListener?.onDialogNegativeClick(this@ProtocolTipDialog, "") }
        }
        view.findViewById<TextView>(R.id.btnDialogOk).apply {
            setText(R.string.protocol_agree)
            setOnClickListener {
                mDefaultListener?.onDialogPositiveClick(this@ProtocolTipDialog, "")
                dismiss()
            }
        }
    }

    class TipBuild {
        private var listener: BaseDialogListener? = null

        fun setListener(listener: BaseDialogListener) = apply { this.listener = listener }

        fun build() = ProtocolTipDialog().apply { setDefaultListener(listener) }
    }
}
