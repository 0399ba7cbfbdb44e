/*
 * Answers the second privacy question for the first privacy dialog: back leaves that dialog up,
 * leave closes it and the app's screen.
 */
package com.talbevia.live.activity.main

import androidx.fragment.app.DialogFragment
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class ProtocolAgainDialogListener(private val protocolDialog: DialogFragment) : BaseDialogFragment.BaseDialogListener {

    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
        val activity = protocolDialog.activity
        protocolDialog.dismiss()
        activity?.finish()
    }
}
