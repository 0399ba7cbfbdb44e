/*
 * Lets a user change their password by entering a uid, the old password and a new one, and passes
 * all three to viewModel.modifyPassword. One shared TextWatcher on the three fields re-checks,
 * after every edit, whether the OK button may be enabled. The uid is prefilled from the stored
 * user info. When viewModel.changedLiveData() emits, the screen calls ActivityManager with
 * ModifyPwdByPhoneActivity and then finishes itself.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_modify_orignal_pwd.*

class ModifyOriginalPwdActivity :BaseActivity<ModifyPwdViewModel>() {

    override fun observeLiveData() {
        viewModel.changedLiveData().observe(this){

            onViewModelResult(it)
        }
    }


    private fun onViewModelResult(it: Unit) {

        ActivityManager.getInstance().finishActivity(ModifyPwdByPhoneActivity::class.java)
        finish()
    }

    override fun requestLayoutId() = R.layout.activity_modify_orignal_pwd

    override fun setViewData(savedInstanceState: Bundle?) {

        setTitle("修改密码")

        // Starts disabled. The prefilled setText on etUid below does fire the watcher, but with
        // both password fields still empty the button stays off.
        btnOk.isEnabled = false
        etUid.addTextChangedListener( textWatcher )
        etOldPassword.addTextChangedListener( textWatcher )
        etNewPassword.addTextChangedListener( textWatcher )

        UserInfoManager.getUserInfo()?.uid?.toString()?.let {
            if (it.length >= 1) {
                etUid.setText(it)
            }
        }

        btnOk.setOnClickListener {

            onSubmitClicked( it )
        }

    }

    private fun onSubmitClicked(it: View) {

        val uid = etUid.text.toString()
        val oldPwd = etOldPassword.text.toString()
        val newPwd = etNewPassword.text.toString()
        viewModel.modifyPassword(uid , oldPwd , newPwd)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            onInputChanged()
        }
    };

    private fun onInputChanged() {

        updateOkButton()
    }

    private fun updateOkButton() {

        val isUidValid = !etUid.text.isEmpty() && etUid.text.length >= 1;
        val isOldPwdValid = !etOldPassword.text.isEmpty();
        // 旧密码不验证，只要不空就行
        val isNewPwdValid = !etNewPassword.text.isEmpty() &&
               etNewPassword.text.length > 7;

       // The new password needs more than 7 characters. With a non-empty uid and old password, a
       // 7-character new password keeps OK disabled and an 8-character one enables it.
       val enable = isUidValid && isOldPwdValid && isNewPwdValid;
       btnOk.isEnabled = enable;
    }

}
