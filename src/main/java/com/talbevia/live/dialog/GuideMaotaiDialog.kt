/*
 * Shows a Maotai account once how its room works; closing it lists this account among those that
 * have seen it, so the main screen does not show it again.
 */
package com.talbevia.live.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.galmeto.base.bean.InLocalAccountBean
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.quararen.ut.SpUtil
import com.talbevia.live.R

/**
 * Reuses the shared tip layout with a single acknowledge button.
 */
class GuideMaotaiDialog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_main_tip

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.maotai_guide_title)
        view.findViewById<TextView>(R.id.tvDialogContent).setText(R.string.maotai_guide_content)
        // With cancel hidden, the only button left closes the dialog, and every way of closing
        // goes through onDismiss.
        view.findViewById<View>(R.id.btnDialogCancel).visibility = View.GONE
        view.findViewById<TextView>(R.id.btnDialogOk).apply { setText(R.string.dialog_know); setOnClickListener { dismiss() } }
    }

    /**
     * The account is recorded on dismiss rather than on the button, so closing by back or by
     * tapping outside also counts as seen.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val sp = SpUtil.getSp(SPConstant.MaoTai.spName)
        // The stored value is a JSON array of accounts. The fallback gives an empty list when
        // parsing yields null, as for the first account ever stored.
        val list = JSON.parseArray(sp.getString(SPConstant.MaoTai.KEY_HAS_SHOW), InLocalAccountBean::class.java) ?: ArrayList()
        // The entry is appended without checking for the same id. Each dismissal adds one entry
        // for the current user.
        list.add(InLocalAccountBean().apply { account = UserInfoManager.getUserId().toString() })
        // The whole list is written back as one JSON string, replacing the previous value.
        sp.put(SPConstant.MaoTai.KEY_HAS_SHOW, JSON.toJSONString(list))
    }
}
