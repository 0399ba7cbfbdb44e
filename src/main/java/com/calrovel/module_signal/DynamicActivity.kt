/*
 * Shows a single moment passed in through the launching intent: the author avatar, a cover image,
 * the text, the like count and state, and a report entry. setViewData first registers with the
 * event bus and injects the intent extras into dynamicItem and isFake. Every later step
 * dereferences dynamicItem, so it must be set by then. Likes go through the view model, or, for
 * fake moments, only change the shown count. Event bus messages open VIP, recharge or customer
 * service screens until onDestroy unregisters.
 */
package com.calrovel.module_signal

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.quararen.imageloader.ImageLoadListener
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.SimpleConfig
import com.quararen.logger.LogUtil
import com.quararen.moment.dynamic.DynamicVm
import com.quararen.prouter.PRouter
import com.quararen.ut.OsInfoUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.BaseApplication
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.ItemListReportDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.recharge.RechargeService
import com.galmeto.base.service.recharge.RechargeType
import com.galmeto.base.utils.Utility
import com.galmeto.customerservicemodule.CustomerserviceManager
import kotlinx.android.synthetic.main.activity_dynamic_new.*
import org.greenrobot.eventbus.Subscribe
import web.CommonWebActivity

class DynamicActivity : BaseActivity<DynamicVm>(), View.OnClickListener {
    /**
     * Injected from the "isFake" extra. A value of "1" keeps likes local only, and any value other
     * than "0" stops a tap on the avatar of a zero uid.
     */
    @JvmField
    var isFake: String = ""

    /**
     * Injected from the "DynamicItem" parcelable extra; the screen assumes it is present and
     * dereferences it with !! throughout.
     */
    @JvmField
    var dynamicItem: MomentModel? = null

    @SuppressLint("SetTextI18n")
    override fun setViewData(savedInstanceState: Bundle?) {
        registerEventBus(this)
        // Must run before any use of dynamicItem below, because injection is what fills it from
        // the intent.
        ARouter.getInstance().inject(this)
        if (OsInfoUtil.shouldClearTranslucentNavigation()) {//清除导航栏半透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        window.setBackgroundDrawable(null)
        ivBack.setOnClickListener(this)
        ivHead.setOnClickListener(this)
        ivHead.loadImage(dynamicItem!!.avatar, RequestOptions().placeholder(R.drawable.default_circle_small).error(R.drawable.default_circle_small))
        val builder: SimpleConfig.ConfigBuilder
        // A non-empty video path wins over pictures and is loaded straight into the cover view.
        // Otherwise only the first picture is loaded, and with neither the cover keeps its layout
        // default.
        if (dynamicItem!!.video_path.isNotEmpty()) {
            builder = ImageLoader.with(this)
            builder
                    .load(Uri.parse(dynamicItem!!.video_path).toString())
                    .error(R.drawable.default_square_middle)
                    .placeholder(R.drawable.default_square_middle)
                    .into(ivDynamicCover)
        } else {
            if (dynamicItem!!.pic_path.isNotEmpty()) {
                builder = ImageLoader.with(this)
                builder
                        .load(dynamicItem!!.pic_path[0])//url
                        .loadBitmap(object : ImageLoadListener {
                            override fun onLoadSuccess(bitmap: Bitmap) {
                                ivDynamicCover.setImageBitmap(bitmap)
                            }
                            override fun onLoadFail(e: Throwable) {}
                        })
            }
        }
        tvName.text = dynamicItem!!.nickname
        tvContent.text = dynamicItem!!.content
        llLike.setOnClickListener(this)
        tvLikeCount.text = dynamicItem!!.like_num.toString()
        // The like icon's selected state mirrors whether the current user has liked this moment,
        // and onClick reads it back to decide which way a local count change goes.
        tvLike.setSelected(dynamicItem!!.isIs_like)
        llReport.setOnClickListener { view -> showReportDialog(this@DynamicActivity, view) }
    }

    override fun observeLiveData() {}
    override fun requestLayoutId(): Int {
        return R.layout.activity_dynamic_new
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.llLike -> {
                //假动态只在本地更新点赞数
                if (isFake == "1") {
                    if (tvLike.isSelected) {
                        tvLikeCount.text = (tvLikeCount.text.toString().toInt() - 1).toString()
                    } else {
                        tvLikeCount.text = (tvLikeCount.text.toString().toInt() + 1).toString()
                    }
                } else {
                    // The count is replaced from the server's reply when it arrives, while the
                    // selection below is flipped at once in both branches.
                    viewModel.like(dynamicItem!!,LifeCircleCall(this) { t -> tvLikeCount.text = t.moment.like_num.toString() })
                }
                tvLike.setSelected(!tvLike.isSelected)
            }
            R.id.ivHead -> {
                // When the flag is not "0" and the author uid is zero, tapping the avatar does
                // nothing.
                if (isFake != "0" && dynamicItem!!.uid.toInt() == 0) {

                } else {
                    PRouter.navigate(this,
                        ARouter.getInstance().build("/userCenter/userHome")
                            .withInt("uid", dynamicItem!!.uid.toInt()),
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so that no events reach a destroyed activity.
        unregisterEventBus(this)
        super.onDestroy()
    }
    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        LogUtil.log("收到关闭web1")
        when (messageEvent.message) {
            "OPEN_VIP" -> {
                var auid = messageEvent.model as String
                PRouter.navigate(this,
                    ARouter.getInstance()
                        .build("/userCenter/VipNobleActivity")
                        .withString("aUid", auid)
                        .withInt("type", 2)
                )
            }
            "OPEN_RECHARGE" -> {
                var auid = messageEvent.model as String
                //充值
                val webTransportModel = WebTransportModel()
                // Builds a recharge web page marked with the Gift recharge type, reports that type
                // to RechargeService, then opens the page.
                webTransportModel.url = WebUrlConfig.PAY_PAL
                webTransportModel.title = getString(R.string.title_str_recharge)
                webTransportModel.auid = auid
                webTransportModel.isRecharge = true
                val rechargeSourceEnum = RechargeType.Gift
                webTransportModel.rechargeType = rechargeSourceEnum
                RechargeService.recharge(rechargeSourceEnum.type)
                CommonWebActivity.start(this, webTransportModel)
            }
            "OPEN_SERVICE" -> {
                //开启客户服务
                val userInfo = UserInfoManager.getUserInfo()
                // Opens the customer service chat with the logged-in user's uid, nickname and
                // avatar, plus the device brand, build version, app id and channel; it assumes a
                // user is logged in.
                CustomerserviceManager.getInstance().openCustomerService(applicationContext, userInfo!!.uid, userInfo.nickname, userInfo.avatar, "", "官方客服",Utility.getPhoneBrand() + Utility.getBuildVersion(),"平台 ${BaseApplication.appId}渠道 ${BaseApplication.chanic}")
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so it takes the activity explicitly to reach its fragment
         * manager, view model and dynamicItem; the view argument is not used.
         */
        private fun showReportDialog(activity: DynamicActivity, view: View) {
            val reportDialog = ItemListReportDialog.newInstance(ConstantCacha.chatRepost)
            reportDialog.show(activity.supportFragmentManager)
            reportDialog.setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(dialogFragment: DialogFragment, data: Any) {
                    // The positive click's data is the chosen reason as a String, reported against
                    // this moment.
                    activity.viewModel.report(activity.dynamicItem!!,data as String)
                }

                override fun onDialogNegativeClick(dialogFragment: DialogFragment, data: Any) {}

                override fun onDismiss(dialogFragment: DialogFragment, data: Any) {}
            })
        }
    }
}
