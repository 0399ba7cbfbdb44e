/*
 * A centred dialog that can't be cancelled lets the user bind WeChat or switch to binding a phone.
 * It builds SettingViewModel through ViewModelFactory with the dialog's arguments and watches its
 * bindLiveData() stream. Each emission shows a success toast, posts a BIND_SUCCESS_REFRESH_WEB
 * MessageEvent on the default EventBus and dismisses the dialog. Tapping the logo calls
 * settingViewModel.bindWechat().
 * init reads the lateinit settingViewModel, so createViewModelAndObserveLiveData must have set it
 * first or the read throws.
 */
package com.galmeto.moudule.user.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.quararen.frame.mvvm.ViewModelFactory
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.setting.SettingViewModel

import org.greenrobot.eventbus.EventBus

class WeChatBindDialog : BaseDialogFragment,View.OnClickListener{
    /**
     * The settings are applied in the no-argument constructor, so an instance the framework
     * recreates is set up the same way.
     */
    constructor() : super() {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }
    private lateinit var settingViewModel: SettingViewModel

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_wechat_bind
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        // The provider is scoped to this dialog, not to the activity, so the view model lasts only
        // as long as the dialog.
        settingViewModel = ViewModelProviders.of(this, ViewModelFactory(requireActivity().application, arguments))
            .get(SettingViewModel::class.java)
        settingViewModel
            .bindLiveData()
            .observe(
                this,
                Observer(this::onBindSuccess)
            )
    }

    private fun onBindSuccess(value: Unit) {
        Toast.makeText(requireContext(), R.string.bind_weixin_success, Toast.LENGTH_SHORT).show()

        // Other subscribers to this message can refresh after a successful bind.
        EventBus.getDefault().post(MessageEvent("BIND_SUCCESS_REFRESH_WEB"))
        dismiss()
    }

    override fun init() {
        view!!.findViewById<ImageView>(R.id.iv_wechat_logo).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_phone_bind).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException.
        settingViewModel.attachActivity(activity as BaseActivity<*>)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_wechat_logo -> {
                settingViewModel.bindWechat()
                LogUtil.log("绑定--------》微信")
            }
            R.id.ll_phone_bind -> {
                LogUtil.log("绑定--------》手机")
                val phoneBindDialog = PhoneBindDialog()

                // The phone dialog is shown on the parent manager before this one is dismissed, so
                // it stays open after this dialog closes.
                phoneBindDialog.show(parentFragmentManager)
                dismiss()
            }
            R.id.iv_cancel -> {
                dismiss()
            }

        }
    }
}
