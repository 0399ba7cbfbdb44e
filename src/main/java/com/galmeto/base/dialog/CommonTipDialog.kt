/*
 * A tip: title, text, OK and (when asked for) cancel; the answer goes to the listener. Built
 * through TipBuild.
 */
package com.galmeto.base.dialog

import android.view.View
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class CommonTipDialog : BaseDialogFragment() {
    private var title: String? = null
    private var content: String? = null
    private var needCancel = false

    override fun getViewLayoutId() = R.layout.dialog_common_tip

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvTipTitle).text = title
        requireView().findViewById<TextView>(R.id.tvTipContent).text = content
        requireView().findViewById<View>(R.id.tvTipCancel).apply {
            visibility = if (needCancel) View.VISIBLE else View.GONE
            setOnClickListener { mDefaultListener?.onDialogNegativeClick(this@CommonTipDialog, Unit); dismiss() }
        }
        requireView().findViewById<View>(R.id.tvTipOk).setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this, Unit)
            dismiss()
        }
    }

    class TipBuild {
        private val dialog = CommonTipDialog()

        fun isNeedCancelBtn(need: Boolean) = apply { dialog.needCancel = need }

        fun setTittle(title: String) = apply { dialog.title = title }

        fun setContent(content: String) = apply { dialog.content = content }

        fun setListener(listener: BaseDialogListener) = apply { dialog.setDefaultListener(listener) }

        fun build() = dialog
    }
}
