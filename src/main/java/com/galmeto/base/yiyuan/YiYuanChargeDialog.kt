/*
 * The one-yuan offer for a user who has not taken it; go opens the one-yuan page.
 */
package com.galmeto.base.yiyuan

import android.content.Intent
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class YiYuanChargeDialog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_main_tip

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.yiyuan_title)
        view.findViewById<TextView>(R.id.tvDialogContent).setText(R.string.yiyuan_content)
        view.findViewById<TextView>(R.id.btnDialogCancel).apply { setText(R.string.dialog_close); setOnClickListener { dismiss() } }
        view.findViewById<TextView>(R.id.btnDialogOk).apply {
            setText(R.string.active_go)
            setOnClickListener {
                startActivity(Intent(requireContext(), YiYuanActivity::class.java))
                dismiss()
            }
        }
    }
}
