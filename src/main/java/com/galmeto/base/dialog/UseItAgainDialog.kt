/*
 * Asks the user to confirm reusing a prop in a room, and is built non-cancelable so that one of
 * its two buttons must close it. Confirming sends the user id, roomId, prid and chooseId to the
 * gift repository. On success, the listener hears "sure" and a new safety entry is recorded before
 * the dialog closes.
 */
package com.galmeto.base.dialog

import android.widget.TextView

import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.galmeto.base.bean.RoomUserInfoBean
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.gift.GiftReposity

class UseItAgainDialog(
    var roomId: String,
    var prid: Int,
    var chooseId: Int,
) : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_useitagain
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvBtn1).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.tvBtn2).setOnClickListener {
            ReposityManager.getInstance().getReposity(GiftReposity::class.java)
                .useprop(UserInfoManager.getUserId(), roomId, prid, chooseId.toString()).subscribe({

                    mDefaultListener?.onDialogPositiveClick(this, "sure")
                    val item = RoomUserInfoBean.SafetyListBean()
                    item.choose = chooseId.toString()
                    // A new entry starts with notWin 0 and takes its expiry from the response;
                    // nothing is added when SAFETY_LIST is null.
                    item.notWin = 0
                    item.expireTime = it.safty_expire_time
                    EnvironmentConfig.SAFETY_LIST?.add(item)
                    dismiss()
                }, {
                    // On failure the dialog closes first and the error message is toasted against
                    // the application context, so the toast appears after the dialog is gone.
                    dismiss()
                    ToastUtil.show(AppCache.getContext(), it.message)
                })
        }
    }
}
