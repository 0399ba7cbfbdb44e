/*
 * Bottom dialog listing report reasons: a tap hands the chosen reason (a String) to the listener's
 * positive click and closes; cancel closes.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class ItemListReportDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Bottom)
    }

    override fun getViewLayoutId() = R.layout.dialog_item_list_report

    override fun init() {
        val items = requireView().findViewById<LinearLayout>(R.id.llReportItems)
        requireArguments().getStringArrayList("items")!!.forEach { reason ->
            items.addView(TextView(context).apply {
                text = reason
                setPadding(48, 36, 48, 36)
                setOnClickListener {
                    mDefaultListener?.onDialogPositiveClick(this@ItemListReportDialog, reason)
                    dismiss()
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tvReportCancel).setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(items: ArrayList<String>) = ItemListReportDialog().apply {
            arguments = Bundle().apply { putStringArrayList("items", items) }
        }
    }
}
