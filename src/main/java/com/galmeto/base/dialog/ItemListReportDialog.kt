/*
 * A bottom sheet listing report reasons, one row each. Choosing a row gives the listener's
 * positive click that reason (a String) and closes; cancel gives the negative click.
 */
package com.galmeto.base.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * Takes the reasons as a string list in the arguments, which newInstance writes and init reads.
 * Each reason becomes one inflated row, added to llReportItems in list order. requireArguments
 * throws if the dialog was made without newInstance. A missing list gives no rows, leaving only
 * cancel.
 */
class ItemListReportDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Bottom)
    }

    override fun getViewLayoutId() = R.layout.dialog_item_list_report

    override fun init() {
        val items = requireView().findViewById<LinearLayout>(R.id.llReportItems)
        for (reason in requireArguments().getStringArrayList(KEY_ITEMS).orEmpty()) {
            // Inflates with the parent for layout params but does not attach, so the addView below
            // adds the row exactly once. The row layout's root must be a TextView for this cast.
            val row = LayoutInflater.from(context).inflate(R.layout.item_report_reason, items, false) as TextView
            row.text = reason
            row.setOnClickListener {
                mDefaultListener?.onDialogPositiveClick(this, reason)
                dismiss()
            }
            items.addView(row)
        }
        requireView().findViewById<TextView>(R.id.tvReportCancel).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, "")
            dismiss()
        }
    }

    companion object {
        private const val KEY_ITEMS = "items"

        fun newInstance(items: ArrayList<String>) = ItemListReportDialog().apply {
            arguments = android.os.Bundle().apply { putStringArrayList(KEY_ITEMS, items) }
        }
    }
}
