/*
 * The daily youth-mode notice; open hands over to the listener, which opens youth mode.
 */
package com.talbevia.live.dialog

import android.widget.TextView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.talbevia.live.R

class YouthModeDialog : BaseDialogFragment() {
    /**
     * Stays null unless setListener is called. Open then only closes the dialog.
     */
    private var listener: OnYouthModeClickListener? = null

    /**
     * Returns the dialog itself so the call chains after build, as in
     * build().setListener(listener).show(...).
     */
    fun setListener(listener: OnYouthModeClickListener) = apply { this.listener = listener }

    override fun getViewLayoutId() = R.layout.dialog_main_tip

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.youth_title)
        view.findViewById<TextView>(R.id.tvDialogContent).setText(R.string.youth_content)
        // The acknowledge button only closes; youth mode stays off.
        view.findViewById<TextView>(R.id.btnDialogCancel).apply { setText(R.string.dialog_know); setOnClickListener { dismiss() } }
        view.findViewById<TextView>(R.id.btnDialogOk).apply {
            setText(R.string.youth_open)
            setOnClickListener {
                // The context is taken before dismiss, while the dialog is still attached, so
                // requireContext does not throw.
                listener?.onOpenYouthMode(requireContext())
                dismiss()
            }
        }
    }

    /**
     * The dialog's only caller-supplied action: opening youth mode is left to the listener.
     */
    interface OnYouthModeClickListener {
        fun onOpenYouthMode(context: android.content.Context)
    }

    companion object {
        @JvmStatic
        fun build() = YouthModeDialog()
    }
}
