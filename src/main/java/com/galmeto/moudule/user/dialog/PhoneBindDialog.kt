/*
 * Offers binding a phone number: bind opens the phone-binding screen, cancel closes.
 */
package com.galmeto.moudule.user.dialog

import android.view.View
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.moudule.user.R
import com.quararen.prouter.PRouter

/**
 * The bind button routes from the hosting activity to "/userCenter/bindPhoneNew", then dismisses
 * the dialog. Both buttons are looked up through requireView, so init must run after the dialog's
 * view exists.
 */
class PhoneBindDialog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_phone_bind

    override fun init() {
        requireView().findViewById<View>(R.id.tvBindPhone).setOnClickListener {
            PRouter.navigate(activity, "/userCenter/bindPhoneNew")
            dismiss()
        }
        requireView().findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
