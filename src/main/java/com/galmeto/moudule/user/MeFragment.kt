/*
 * Builds the personal tab: it shows the signed-in user's profile, coin balance, banners, VIP state
 * and a set of entries that open other screens. Data moves in one chain. onResume asks the view
 * model for user info, and that observer calls refreshUserInfo and loadWallet. refreshUserInfo
 * then empties the banner list and requests banners, and the banner observer refills both the list
 * and the Banner view. Most displayed values come from UserInfoManager's cached user rather than
 * from the LiveData payload, while click handlers set up in initView send fire-and-forget
 * statistics calls and navigate through ARouter postcards and PRouter.
 */
package com.galmeto.moudule.user

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.hapi.addiction.PreventAddictionView
import com.ibanner.Banner
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.SpUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseApplication
import com.galmeto.base.BaseFragment
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.DarkModeManager
import com.galmeto.base.utils.StatusBarUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.BannerMeHolderCreator
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.customerservicemodule.CustomerserviceManager
import com.galmeto.moudule.user.dialog.OnlineChooseDialog

import de.hdodenhof.circleimageview.CircleImageView

import skin.support.SkinCompatManager

import web.WebActivity

class MeFragment : BaseFragment<MeViewModel>() {

    /**
     * True only after refreshUserInfo sees a VIP level above zero together with isGetHonorCoin; it
     * decides which variant of the noble page the llAristocratic entry opens.
     */
    private var vipFlag = false
    /**
     * The same list instance is handed to the Banner view, so refreshUserInfo clears it and the
     * banner observer appends to it; setBanners replaces the reference.
     */
    private var banners = mutableListOf<BannerModel>()

    override fun requestLayoutId(): Int {
        return R.layout.fragment_me_new
    }

    override fun initData(argments: Bundle?) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun observeLiveData() {
        // Any non-null user info triggers a full UI refresh plus a wallet reload, so a single
        // loadUserInfo call also refreshes banners and coins.
        viewModel.userInfoData().observe(this) {
            it?.let {
                refreshUserInfo()
                viewModel.loadWallet()
            }
        }
        viewModel.walletData().observe(this) {
            it?.let {
                // coin_remain is shown through toString, so the number appears exactly as the
                // wallet reports it, with no formatting.
                requireView().findViewById<TextView>(R.id.tvCoin).text = it.coin_remain.toString()
            }
        }
        viewModel.bannerData().observe(this) {
            it?.let {
                // An empty banner list hides the whole root2 card instead of showing an empty
                // carousel; a non-empty list replaces banners, so two refreshes close together
                // do not show each banner twice.
                if (!it.isEmpty()) {
                    requireView().findViewById<CardView>(R.id.root2).visibility = View.VISIBLE
                    banners.clear()
                    banners.addAll(it)
                    view?.findViewById<Banner>(R.id.bannerView)?.setData(banners)
                } else {
                    requireView().findViewById<CardView>(R.id.root2).visibility = View.GONE
                }
            }
        }
    }

    override fun initView(rootView: View?) {
        adjustStatusBarMargin()
        // Registering the addiction view as a lifecycle observer lets it follow this fragment's
        // lifecycle; it is then given the current user id as a string.
        lifecycle.addObserver(requireView().findViewById<PreventAddictionView>(R.id.addictionView))
        requireView().findViewById<PreventAddictionView>(R.id.addictionView).setUid(UserInfoManager.getUserId().toString())
        val mBanner: Banner? = view?.findViewById(R.id.bannerView)
        // Sets how banner pages are built; the banner observer supplies the data later.
        mBanner?.setHolderCreator(BannerMeHolderCreator())

        // Avatar, edit row, name and signature all open the same user home page for the current
        // uid; the four handlers are identical.
        requireView().findViewById<CircleImageView>(R.id.ivAvatar)!!.setOnClickListener {
            val postcard = ARouter.getInstance().build("/userCenter/userHome")
                .withInt("uid", UserInfoManager.getUserId())
            PRouter.navigate(context, postcard)
        }
        requireView().findViewById<LinearLayout>(R.id.llEdit)!!.setOnClickListener {
            val postcard = ARouter.getInstance().build("/userCenter/userHome")
                .withInt("uid", UserInfoManager.getUserId())
            PRouter.navigate(context, postcard)
        }
        requireView().findViewById<TextView>(R.id.tvName)!!.setOnClickListener {
            val postcard = ARouter.getInstance().build("/userCenter/userHome")
                .withInt("uid", UserInfoManager.getUserId())
            PRouter.navigate(context, postcard)
        }
        requireView().findViewById<TextView>(R.id.tvSign)!!.setOnClickListener {
            val postcard = ARouter.getInstance().build("/userCenter/userHome")
                .withInt("uid", UserInfoManager.getUserId())
            PRouter.navigate(context, postcard)
        }

        // openFansFollowPage takes 1 for the follow list and 0 for fans.
        requireView().findViewById<LinearLayout>(R.id.llFollow)!!.setOnClickListener {
            openFansFollowPage(1)
        }
        requireView().findViewById<LinearLayout>(R.id.llFans)!!.setOnClickListener {
            openFansFollowPage(0)
        }
        requireView().findViewById<LinearLayout>(R.id.llFansRank)!!.setOnClickListener {
            val postcard = ARouter.getInstance().build("/fan/fanGroup")
            PRouter.navigate(context, postcard, null)
        }
        requireView().findViewById<LinearLayout>(R.id.llAristocratic)!!.setOnClickListener {
            // 贵族
            BuryPointHelper.buryStatistic(49)
            // Branches on vipFlag as it stands at click time, which is the value the last
            // refreshUserInfo set.
            if (vipFlag) {
                openNobleActivity(true)
            } else {
                openNobleActivity(false)
            }
        }
        // Reports the click through liveListStatistics and subscribes, only printing a failure,
        // then opens the mall URL in WebActivity; the wallet, achievement, service and settings
        // entries repeat the same fire-and-forget statistics pattern.
        requireView().findViewById<LinearLayout>(R.id.llShop)!!.setOnClickListener {
            // 商城
            ReposityManager.getInstance().getReposity(UserReposity::class.java)
                .liveListStatistics(UserInfoManager.getUserId(), "2", "jfsc").subscribe({}, { it.printStackTrace() })
            val model = WebTransportModel()
            model.url = WebUrlConfig.WEB_MALL
            model.title = "商城"
            WebActivity.start(context, model)
        }
        requireView().findViewById<LinearLayout>(R.id.llMyWallet)!!.setOnClickListener {
            BuryPointHelper.buryStatistic(52)
            ReposityManager.getInstance().getReposity(UserReposity::class.java)
                .liveListStatistics(UserInfoManager.getUserId(), "3", "wdqb").subscribe({}, { it.printStackTrace() })
            PRouter.navigate(context, "/userCenter/myWallet")
        }
        requireView().findViewById<LinearLayout>(R.id.llAchievement)!!.setOnClickListener {
            ReposityManager.getInstance().getReposity(UserReposity::class.java)
                .liveListStatistics(UserInfoManager.getUserId(), "3", "wdcj").subscribe({}, { it.printStackTrace() })
            PRouter.navigate(context, "/userCenter/myAchievement")
        }
        requireView().findViewById<LinearLayout>(R.id.llAccount)!!.setOnClickListener {
            PRouter.navigate(context, "/userCenter/AccountSafeActivity")
        }
        requireView().findViewById<LinearLayout>(R.id.llSafeBox)!!.setOnClickListener {
            // 保险箱
            PRouter.navigate(context, "/userCenter/WealthBoxMainActivity")
        }
        requireView().findViewById<ImageView>(R.id.ivService)!!.setOnClickListener {
            //kf
            ReposityManager.getInstance().getReposity(UserReposity::class.java)
                .liveListStatistics(UserInfoManager.getUserId(), "3", "lxkf").subscribe({}, { it.printStackTrace() })
            // The cached user may be null, so uid, nickname and avatar can arrive as null; device
            // brand plus build version, and the app and channel ids, are sent as extra descriptive
            // strings.
            val userInfoModel = UserInfoManager.getUserInfo()

            val customerserviceManager = CustomerserviceManager.getInstance()

            customerserviceManager.openCustomerService(context?.applicationContext,
                userInfoModel?.uid,
                userInfoModel?.nickname,
                userInfoModel?.avatar,
                "",
                "官方客服",
                Utility.getPhoneBrand() + Utility.getBuildVersion(),
                "平台 " + BaseApplication.appId + "渠道 " + BaseApplication.chanic)


        }
        requireView().findViewById<LinearLayout>(R.id.llSetting)!!.setOnClickListener {
            ReposityManager.getInstance().getReposity(UserReposity::class.java)
                .liveListStatistics(UserInfoManager.getUserId(), "3", "sz").subscribe({}, { it.printStackTrace() })
            PRouter.navigate(context, "/userCenter/setting")
        }
        requireView().findViewById<ImageView>(R.id.ivBIndClose)!!.setOnClickListener {
            //close
            CommonTipDialog.TipBuild().isNeedCancelBtn(true).setTittle("提示").setContent("不显示此消息")
                .setListener(object : BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        // Only the positive button stores hasTipBind, which makes refreshUserInfo
                        // skip the tip from then on; cancelling hides nothing, and the tip stays.
                        SpUtil.getSp(SPConstant.AppConfig.spName).put("hasTipBind", true)
                        requireView().findViewById<ConstraintLayout>(R.id.clTipBind).visibility =
                            View.GONE
                    }
                }).build().show(supportFM)
        }
        requireView().findViewById<ConstraintLayout>(R.id.clTipBind)!!.setOnClickListener { PRouter.navigate(activity, "/userCenter/bindPhoneNew") }
        requireView().findViewById<LinearLayout>(R.id.llMyPublish)!!.setOnClickListener { PRouter.navigate(activity, "/Moment/MyMomentActivity") }
        requireView().findViewById<LinearLayout>(R.id.llMyProp).setOnClickListener {
            //跳转h5页面
            var model = WebTransportModel()
            model.title = "道具宝库"
            model.url = WebUrlConfig.TreasureOfProps
            WebActivity.start(requireActivity(), model)
        }
        // Checked passes the night skin name to the skin manager and stores DARK_MODE, while
        // unchecked stores NORMAL_MODE; the label always names the mode a tap would switch to.
        requireView().findViewById<CheckBox>(R.id.cbDark)!!.setOnCheckedChangeListener { _, isChecked ->
            LogUtil.log("cbDark---> $isChecked")
            if (isChecked) {
                requireView().findViewById<TextView>(R.id.tvDarkMode).setText("正常模式")
                //夜间模式
                SkinCompatManager.getInstance().loadSkin("night", 1)
                DarkModeManager.saveDarkMode(DarkModeManager.DARK_MODE)
            } else {
                requireView().findViewById<TextView>(R.id.tvDarkMode).setText("黑夜模式")
                //白天模式
                SkinCompatManager.getInstance().restoreDefaultTheme()
                DarkModeManager.saveDarkMode(DarkModeManager.NORMAL_MODE)
            }
            // The stored mode is read back instead of isChecked. Dark mode leaves out
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so status bar icons stay light, normal mode sets it
            // for dark icons, and both keep the layout drawn under the status bar.
            if (DarkModeManager.isDarkMode()) {
                //都是白色
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
        // This runs after the listener is attached, so whenever the stored mode differs from the
        // box's current state, the listener fires at startup and reapplies the skin, label and
        // status bar flags.
        requireView().findViewById<CheckBox>(R.id.cbDark).isChecked = DarkModeManager.isDarkMode()

        //android23之前不支持ScrollView setOnScrollChangeListener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<ScrollView>(R.id.meScrollview)!!
                .setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                    updateTopBarAlpha(scrollY)
                }
        }
        //更改状态
        requireView().findViewById<ImageView>(R.id.imgOnline)!!.setOnClickListener {
            val onlineChooseDialog = OnlineChooseDialog()
            onlineChooseDialog.setDefaultListener(object : BasePNdialogFragment.BasePNdialogListener {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    // The dialog reports the chosen status as an Int; any other payload is
                    // ignored.
                    if (any is Int) {
                        viewModel.setOnlineStatus(any) {
                            if (it) {
                                // On success the cached user's online_status is rewritten so later
                                // refreshes agree with it; 1 means online and any other value is
                                // shown as invisible.
                                UserInfoManager.getUserInfo()?.online_status = any.toString()
                                requireView().findViewById<ImageView>(R.id.imgOnline).isSelected = any == 1
                                if (requireView().findViewById<ImageView>(R.id.imgOnline).isSelected)
                                    (ToastUtil.show(requireContext(), "已设置为在线状态"))
                                else
                                    ToastUtil.show(requireContext(), "已设置为隐身状态")
                            } else {
                                Toast.makeText(requireContext(), "设置失败", Toast.LENGTH_SHORT).show()
                            }

                        }
                    }
                }
            })

            onlineChooseDialog.show(parentFragmentManager)


        }
    }

    private fun adjustStatusBarMargin() {
        // On KITKAT and later, the service icon's top margin is set to the status bar height; the
        // cast requires ivService to sit in a LinearLayout and throws ClassCastException
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val layoutParams = requireView().findViewById<ImageView>(R.id.ivService).layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity)
            requireView().findViewById<ImageView>(R.id.ivService).layoutParams = layoutParams
        }
    }

    private fun updateTopBarAlpha(scrollY: Int) {
        //顶部bar透明度渐变
        val realScrollTop = ViewUtil.dp2px(10F)
        val alpha = if (scrollY > realScrollTop) {
            var alpha1 = (scrollY - realScrollTop) / 100f
            if (alpha1 > 0.9f) {
                alpha1 = 1.0f
            }
            alpha1
        } else {
            0.0f
        }
        requireView().findViewById<LinearLayout>(R.id.llMeTopBarBg).alpha = alpha
    }

    /**
     * 跳转贵族页面
     * @param isVipPage true 时 pageVipLevel 为 1, false 时为 0
     */
    private fun openNobleActivity(isVipPage: Boolean) {
        // Both branches share type 5 and the two bury extras; only pageVipLevel differs, 1 for VIP
        // users and 0 otherwise.
        val postcard = if (isVipPage) {
            ARouter.getInstance().build("/userCenter/VipNobleActivity").withInt("type", 5).withInt("pageVipLevel", 1)
                .withInt("bury_member_pay", 50).withInt("bury_noble_pay", 51)
        } else {
            ARouter.getInstance().build("/userCenter/VipNobleActivity").withInt("type", 5).withInt("pageVipLevel", 0)
                .withInt("bury_member_pay", 50).withInt("bury_noble_pay", 51)
        }
        PRouter.navigate(context, postcard)
    }

    /**
     * 跳转到粉丝关注页面
     * @param type 0-粉丝 1-关注列表
     */
    private fun openFansFollowPage(type: Int) {
        val postcard = ARouter.getInstance().build("/userCenter/FansFollow").withInt("type", type)
        PRouter.navigate(context, postcard)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume starts the observer chain that refreshes the profile, the
        // banners and the wallet.
        viewModel.loadUserInfo()
    }

    /**
     * Callers can override vipFlag, but the next refreshUserInfo recomputes it from the cached
     * user.
     */
    fun setVipFlag(vipFlag: Boolean) {
        this.vipFlag = vipFlag
    }

    fun getVipFlag(): Boolean {
        return vipFlag
    }

    fun setBanners(banners: MutableList<BannerModel>) {
        this.banners = banners
    }

    fun getBanners(): MutableList<BannerModel> {
        return banners
    }

    fun refreshUserInfo() {
        // Emptied before loadBanners so the banner observer's addAll starts from an empty list.
        banners.clear()
        val userInfoModel = UserInfoManager.getUserInfo()
        viewModel ?.loadBanners()

        //是否有村组或者公会
        userInfoModel?.let {
            // Family leaders, org leaders and signers see My Publish in place of llouteffect, and
            // everyone else sees the reverse; a null user leaves both as laid out.
            if (it.isFamLeader || it.isOrgLeader || it.isIs_signer) {
                requireView().findViewById<LinearLayout>(R.id.llMyPublish).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llouteffect).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMyPublish).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llouteffect).visibility = View.VISIBLE
            }
        }

        userInfoModel?.let {
            val isMember = it.isMember
            val level = it.vip?.level
            LogUtil.log("isMember-->$isMember -- level--->$level")
            // vipFlag ends true only when level is non-empty, parses above zero and isGetHonorCoin
            // is set. For example, level "2" with isGetHonorCoin false hides ivGetCoin and clears
            // the flag. A non-numeric level makes parseDouble throw NumberFormatException.
            if (!TextUtils.isEmpty(level)) {
                if (java.lang.Double.parseDouble(level) > 0) {
                    vipFlag = true
                    if (it.isGetHonorCoin) {
                        requireView().findViewById<ImageView>(R.id.ivGetCoin).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivGetCoin).visibility = View.GONE
                        vipFlag = false
                    }
                } else {

                    requireView().findViewById<ImageView>(R.id.ivGetCoin).visibility = View.GONE
                    vipFlag = false
                }
            } else {
                requireView().findViewById<ImageView>(R.id.ivGetCoin).visibility = View.GONE
                vipFlag = false
            }
        }
        userInfoModel?.let {

            // The DIN font is loaded from assets on every refresh and applied to the follow and
            // fan counts; mContext must be non-null or the !! throws.
            val mFace = Typeface.createFromAsset(mContext!!.getAssets(), "DINCond-Bold.otf")


            requireView().findViewById<TextView>(R.id.tvFollowNumber)!!.typeface = mFace
            requireView().findViewById<TextView>(R.id.tvFansNumber)!!.typeface = mFace
            requireView().findViewById<TextView>(R.id.tvName)!!.text = it.nickname
            requireView().findViewById<TextView>(R.id.tvSign)!!.text = it.sign
            requireView().findViewById<TextView>(R.id.tvFollowNumber)!!.text = it.concern
            requireView().findViewById<TextView>(R.id.tvFansNumber)!!.text = it.fans

            val mView = ImageLoader.with(context).load(it.avatar)
                .placeholder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small)
            mView.into(requireView().findViewById<View>(R.id.ivAvatar))

            // An empty medal image hides the animated mask over the avatar; otherwise the mask
            // loads the URL and autoplays.
            val mMedalsImageUrl: String = it.medals.img
            if (TextUtils.isEmpty(mMedalsImageUrl)) {
                requireView().findViewById<SimpleWebpView>(R.id.ivAvatarMask).visibility = View.GONE
            } else {
                requireView().findViewById<SimpleWebpView>(R.id.ivAvatarMask).visibility = View.VISIBLE
                requireView().findViewById<SimpleWebpView>(R.id.ivAvatarMask).loadNet(mMedalsImageUrl)
                requireView().findViewById<SimpleWebpView>(R.id.ivAvatarMask).setAutoPlay(true)
            }

            // An empty online_status is treated as online; otherwise only "1" selects the icon,
            // which matches what the status dialog writes back.
            if (TextUtils.isEmpty(it.online_status)) {
                requireView().findViewById<ImageView>(R.id.imgOnline).isSelected = true
            } else {
                requireView().findViewById<ImageView>(R.id.imgOnline).isSelected = it.online_status == "1"
            }
            // isShowShop must be exactly 1 for the mall entry to show.
            if (it.isShowShop == 1) {
                requireView().findViewById<LinearLayout>(R.id.llShop).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llShop).visibility = View.GONE
            }
        }

        // 如果没有绑定手机号, 需要进行提示绑定
        if (!SpUtil.getSp(SPConstant.AppConfig.spName).getBoolean("hasTipBind", false)) {
            // The tip shows unless the user dismissed it earlier or the cached cellphone has at
            // least 11 characters; a null user or phone counts as unbound.
            val infoModel = UserInfoManager.getUserInfo()
            val length = infoModel?.cellphone?.length
            if (length != null && length >= 11) {
                requireView().findViewById<ConstraintLayout>(R.id.clTipBind).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clTipBind).visibility = View.VISIBLE
            }

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes from the cached user whenever the tab becomes visible; requireView needs the
        // view to exist and throws IllegalStateException otherwise.
        if (isVisibleToUser) {
            refreshUserInfo()
        }
    }
}
