/*
 * Lets the user pick the online status shown to others: online answers 1, invisible 0 (through the
 * positive answer), cancel closes.
 */
package com.galmeto.moudule.user.dialog

import android.view.View
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R

class OnlineChooseDialog : BasePNdialogFragment() {
    init {
        applyGravityStyle(GravityEnum.Bottom)
    }

    override fun getViewLayoutId() = R.layout.dialog_online_choose

    override fun init() {
        requireView().findViewById<View>(R.id.tvOnline).setOnClickListener { choose(1) }
        requireView().findViewById<View>(R.id.tvInvisible).setOnClickListener { choose(0) }
        requireView().findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    private fun choose(status: Int) {
        mDefaultListener?.onDialogPositiveClick(this, status)
        dismiss()
    }
}
