/*
 * Shows the current user's profile page: taps on the avatar, name, ID, sign and the menu rows each
 * lead to a destination, and most rows also record a statistic first. The header is filled from
 * the user cached in UserInfoManager. On every resume the fragment calls viewModel.loadUserInfo()
 * and watches viewModel.userInfoData(); each non-null emission, and each time the fragment becomes
 * visible to the user, runs refreshUserInfo. That method writes name, sign, ID and avatar into the views when they
 * exist.
 */
package com.galmeto.moudule.user

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseApplication
import com.galmeto.base.BaseFragment
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.Utility
import com.galmeto.customerservicemodule.CustomerserviceManager

class MeNewFragment : BaseFragment<MeViewModel>() {

    override fun requestLayoutId(): Int = R.layout.fragment_me_new_twice

    fun reload() {}

    override fun initView(rootView: View) {
        // Every lookup goes through view!!, so this needs the fragment's root view to be in place;
        // the rootView parameter is not used.
        view!!.findViewById<ImageView>(R.id.ivAvatar).setOnClickListener { onAvatarClick(it) }
        view!!.findViewById<ImageView>(R.id.ivEdit).setOnClickListener { onEditClick(it) }
        view!!.findViewById<TextView>(R.id.tvName).setOnClickListener { onNameClick(it) }
        view!!.findViewById<TextView>(R.id.tvUid).setOnClickListener { onUidClick(it) }
        view!!.findViewById<TextView>(R.id.tvSign).setOnClickListener { onSignClick(it) }
        view!!.findViewById<LinearLayout>(R.id.llAristocratic).setOnClickListener { onAristocraticClick(it) }
        view!!.findViewById<LinearLayout>(R.id.llMyWallet).setOnClickListener { onWalletClick(it) }
        view!!.findViewById<LinearLayout>(R.id.llAchievement).setOnClickListener { onAchievementClick(it) }
        view!!.findViewById<LinearLayout>(R.id.llAccount).setOnClickListener { onAccountClick(it) }
        view!!.findViewById<LinearLayout>(R.id.llService).setOnClickListener { onServiceClick(it) }
        view!!.findViewById<LinearLayout>(R.id.llSetting).setOnClickListener { onSettingClick(it) }
    }

    /**
     * Avatar, edit icon, name, ID and sign all build the same postcard for
     * /userCenter/userPersonData with the current user's id under the key uid, then hand it with
     * the context to PRouter.navigate.
     */
    private fun onAvatarClick(view: View) {
        val ro = ARouter.getInstance().build("/userCenter/userPersonData")
            .withInt("uid", UserInfoManager.getUserId())
        PRouter.navigate(context, ro)
    }

    private fun onEditClick(view: View) {
        val ro = ARouter.getInstance().build("/userCenter/userPersonData")
            .withInt("uid", UserInfoManager.getUserId())
        PRouter.navigate(context, ro)
    }

    private fun onNameClick(view: View) {
        val ro = ARouter.getInstance().build("/userCenter/userPersonData")
            .withInt("uid", UserInfoManager.getUserId())
        PRouter.navigate(context, ro)
    }

    private fun onUidClick(view: View) {
        val ro = ARouter.getInstance().build("/userCenter/userPersonData")
            .withInt("uid", UserInfoManager.getUserId())
        PRouter.navigate(context, ro)
    }

    private fun onSignClick(view: View) {
        val ro = ARouter.getInstance().build("/userCenter/userPersonData")
            .withInt("uid", UserInfoManager.getUserId())
        PRouter.navigate(context, ro)
    }

    private fun onAristocraticClick(view: View) {
        // Statistic 49 is recorded whichever way isNoble goes, and isNoble only decides the
        // pageVipLevel sent on.
        BuryPointHelper.buryStatistic(49)
        if (isNoble) {
            openVipNoble(true)
        } else {
            openVipNoble(false)
        }
    }

    private fun onWalletClick(view: View) {
        BuryPointHelper.buryStatistic(52)
        // The statistics call's result is never read and a failure only printed, so the page
        // change does not wait for it. The achievement, service and setting rows use the same
        // pattern with their own tags.
        ReposityManager.getInstance().getReposity(UserReposity::class.java).liveListStatistics(UserInfoManager.getUserId(), "3", "wdqb").subscribe({}, { it.printStackTrace() })
        PRouter.navigate(context, "/userCenter/myWallet")
    }

    private fun onAchievementClick(view: View) {
        ReposityManager.getInstance().getReposity(UserReposity::class.java).liveListStatistics(UserInfoManager.getUserId(), "3", "wdcj").subscribe({}, { it.printStackTrace() })
        PRouter.navigate(context, "/userCenter/myAchievement")
    }

    private fun onAccountClick(view: View) {
        PRouter.navigate(context, "/userCenter/AccountSafeActivity")
    }

    private fun onServiceClick(view: View) {
        ReposityManager.getInstance().getReposity(UserReposity::class.java).liveListStatistics(UserInfoManager.getUserId(), "3", "lxkf").subscribe({}, { it.printStackTrace() })

        val userInfo = UserInfoManager.getUserInfo()
        val instance = CustomerserviceManager.getInstance()
        // Passes the cached user's uid, nickname and avatar (all null when no user is cached), an
        // empty string, a fixed label, the phone brand joined to the build version, and a text
        // built from BaseApplication's appId and chanic.
        instance.openCustomerService(
            context?.applicationContext, userInfo?.getUid(), userInfo?.getNickname(),
            userInfo?.getAvatar(), "", "官方客服", Utility.getPhoneBrand() + Utility.getBuildVersion(),
            "平台 ${BaseApplication.appId}渠道 ${BaseApplication.chanic}"
        )
    }

    private fun onSettingClick(view: View) {
        ReposityManager.getInstance().getReposity(UserReposity::class.java).liveListStatistics(UserInfoManager.getUserId(), "3", "sz").subscribe({}, { it.printStackTrace() })
        PRouter.navigate(context, "/userCenter/setting")
    }

    /**
     * Read only by onAristocraticClick: true sends pageVipLevel 1 and false sends 0.
     */
    var isNoble = false

    /**
     * Both branches set type 5 and statistic ids 50 and 51, so pageVipLevel is the only value that
     * differs.
     */
    private fun openVipNoble(vipNoble: Boolean) {
        val card: Postcard
        if (vipNoble) {
            card = ARouter.getInstance().build("/userCenter/VipNobleActivity")
                .withInt("type", 5)
                .withInt("pageVipLevel", 1)
                .withInt("bury_member_pay", 50)
                .withInt("bury_noble_pay", 51)
        } else {
            card = ARouter.getInstance().build("/userCenter/VipNobleActivity")
                .withInt("type", 5)
                .withInt("pageVipLevel", 0)
                .withInt("bury_member_pay", 50)
                .withInt("bury_noble_pay", 51)
        }
        PRouter.navigate(context, card)
    }

    /**
     *  刷新用户资料显示
     */
    fun refreshUserInfo() {
        // Reads the cached user from UserInfoManager rather than the value that LiveData emitted,
        // so the header shows whatever the manager holds at the time of the call.
        val userInfo = UserInfoManager.getUserInfo()
        // Runs on every refresh, even when no user is cached.
        viewModel?.loadBanners()
        userInfo?.let {
            val isMember = userInfo.isMember
            val level = userInfo.vip
            LogUtil.log("isMember-->$isMember"+" -- level--->"+level?.level.toString())
        }
        // With no cached user, the name, sign, ID and avatar views keep what they showed before;
        // before the view exists or after it is gone there is nothing to fill.
        if (userInfo != null && view != null) {
            view!!.findViewById<TextView>(R.id.tvName).text = userInfo.getNickname()
            view!!.findViewById<TextView>(R.id.tvSign).text = userInfo.getSign()

            // For example, uid 1024 is shown as ID:1024.
            view!!.findViewById<TextView>(R.id.tvUid).text = "ID:"+userInfo.getUid()
            var builder = ImageLoader.with(context).load(userInfo.getAvatar()).placeholder(R.drawable.default_circle_small).error(R.drawable.default_circle_small)
            builder.into(view?.findViewById<ImageView>(R.id.ivAvatar))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes only when the fragment becomes visible; hiding it does nothing.
        if (isVisibleToUser) {
            refreshUserInfo()
        }
    }

    override fun observeLiveData() {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        viewModel.userInfoData().observe(this, Observer(::onUserInfoChanged))
    }

    private fun onUserInfoChanged(value: UserInfo?) {
        // Null emissions are ignored, so a null value never clears the header.
        if (value != null) {
            refreshUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, apart from the refresh triggered by setUserVisibleHint.
        viewModel.loadUserInfo()
    }

    override fun initData(argments: Bundle?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

}
