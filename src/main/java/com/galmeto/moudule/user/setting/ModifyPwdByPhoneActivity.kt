/*
 * Changing the password from the account's phone; one who knows the old password goes on to
 * ModifyOriginalPwdActivity, which closes this screen too once the change took.
 */
package com.galmeto.moudule.user.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.moudule.user.R

class ModifyPwdByPhoneActivity : SimpleBaseActivity() {

    override fun requestLayoutId() = R.layout.activity_modify_pwd_by_phone

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("修改密码")
        findViewById<View>(R.id.tvByOriginal).setOnClickListener {
            startActivity(Intent(this, ModifyOriginalPwdActivity::class.java))
        }
    }
}
