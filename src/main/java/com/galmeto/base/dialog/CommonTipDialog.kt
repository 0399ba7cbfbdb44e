/*
 * A tip dialog: optional title, the content, an optional cancel button and a confirm button.
 * Confirm and cancel tell the default listener (positive, negative) and close; closing tells it
 * onDismiss (through the base). Subclasses change what confirm does through onConfirm. TipBuild builds one step by
 * step.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

/**
 * Keeps its texts in the fragment arguments. args packs title, content, needCancel and confirm
 * under the companion keys, and init reads them back once the view exists, so they come back when
 * the fragment is recreated. Subclasses such as GoldChargeDialog set arguments in their own
 * initializer and override onConfirm, which leaves the view wiring in init unchanged.
 */
open class CommonTipDialog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_common_tip

    override fun init() {
        // With no arguments an empty Bundle is read: the title hides, content and confirm come
        // back null and show blank, and cancel hides because getBoolean defaults to false.
        val args = arguments ?: Bundle()
        val view = requireView()
        view.findViewById<TextView>(R.id.tvTipTitle).apply {
            text = args.getString(TITLE)
            // Runs after text is set, so a null or empty title hides the whole title view.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvTipContent).text = args.getString(CONTENT)
        view.findViewById<TextView>(R.id.tvTipCancel).apply {
            visibility = if (args.getBoolean(NEED_CANCEL)) View.VISIBLE else View.GONE
            setOnClickListener {
                // Passes "" as the value; dismiss then also reaches onDismiss through the base, so
                // a listener hears negative and then dismiss.
                mDefaultListener?.onDialogNegativeClick(this@CommonTipDialog, "")
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.tvTipConfirm).apply {
            text = args.getString(CONFIRM)
            // Goes through the open onConfirm, so a subclass changes the confirm action without
            // touching this wiring.
            setOnClickListener { onConfirm() }
        }
    }

    protected open fun onConfirm() {
        mDefaultListener?.onDialogPositiveClick(this, "")
        dismiss()
    }

    class TipBuild {
        private var title = ""
        private var content = ""
        private var needCancel = false
        private var listener: BaseDialogListener? = null

        fun isNeedCancelBtn(need: Boolean) = apply { needCancel = need }

        fun setTittle(title: String) = apply { this.title = title }

        fun setContent(content: String) = apply { this.content = content }

        fun setListener(listener: BaseDialogListener) = apply { this.listener = listener }

        /**
         * The confirm label is always "确定" here; newInstance takes any label. The listener may be
         * null, in which case the clicks only close the dialog.
         */
        fun build() = newInstance(title, content, needCancel, "确定").setDefaultListener(listener)
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val NEED_CANCEL = "needCancel"
        private const val CONFIRM = "confirm"

        /**
         * Used by newInstance, and by subclasses that assign arguments themselves.
         */
        fun args(title: String, content: String, needCancel: Boolean, confirm: String) = Bundle().apply {
            putString(TITLE, title)
            putString(CONTENT, content)
            putBoolean(NEED_CANCEL, needCancel)
            putString(CONFIRM, confirm)
        }

        @JvmStatic
        fun newInstance(title: String, content: String, needCancel: Boolean, confirm: String) =
            CommonTipDialog().apply { arguments = args(title, content, needCancel, confirm) }
    }
}
