/*
 * The local chat room's report dialog: the user picks a reason and is told the report is made;
 * this chat has no server behind it, so nothing is sent.
 */
package com.calrovel.module_signal

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quararen.toast.ToastUtil

class FakeReportDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.fake_chat_report)
            .setItems(R.array.fake_chat_report_reasons) { _, _ -> ToastUtil.show(context, getString(R.string.fake_chat_reported)) }
            .setNegativeButton(R.string.fake_chat_cancel, null)
            .create()

    fun show(fm: FragmentManager) = show(fm, "FakeReportDialog")
}
