/*
 * Shows one moment's video full screen with the poster's avatar, name, text and like count. It
 * also reacts to app-wide events that open VIP, recharge or customer service screens. The moment
 * and the isFake flag are injected from the launch intent at the start of setViewData, so every
 * binding after that call depends on the order. The player follows the activity lifecycle and is
 * attached to the small controller view, which receives player status and toggles pause and resume
 * on tap. Event bus registration in setViewData is paired with unregistration in onDestroy.
 */
package com.calrovel.module_signal

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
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
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.recharge.RechargeService
import com.galmeto.base.service.recharge.RechargeType
import com.galmeto.base.utils.Utility
import com.galmeto.base.videolsit.SmallVideoCtroller
import com.galmeto.customerservicemodule.CustomerserviceManager

import kotlinx.android.synthetic.main.activity_dynamic_video_new.*

import org.greenrobot.eventbus.Subscribe

import web.CommonWebActivity

class DynamicVideoActivity : BaseActivity<DynamicVm>(), View.OnClickListener {
    /**
     * Filled by ARouter from the DynamicItem extra; setViewData and onClick dereference it with
     * !!, so the screen must be launched with it.
     */
    @JvmField
    var dynamicItem: MomentModel? = null
    private var videoController: SmallVideoCtroller? = null
    /**
     * Filled from the isFake extra and left empty when the extra is absent; only the exact value
     * "0" lets the avatar open a profile whose uid is 0, and "1" keeps likes local only.
     */
    @JvmField
    var isFake:String = ""

    override fun requestLayoutId(): Int {
        return R.layout.activity_dynamic_video_new
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        registerEventBus(this)
        // Must run before any dynamicItem access below, because injection is what assigns it.
        ARouter.getInstance().inject(this)
        if (OsInfoUtil.shouldClearTranslucentNavigation()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            //设置图片能全屏显示
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        adjustStatusBar()
        // Registering the player as a lifecycle observer lets it receive the activity's lifecycle
        // events without explicit calls here.
        lifecycle.addObserver(mVideoPlayer)
        ivHead.loadImage(
            dynamicItem!!.avatar,
            RequestOptions()
                .placeholder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small)
        )
        ivHead.setOnClickListener(this)
        videoController = findViewById(R.id.smallVideoController)
        smallVideoController.setOnClickListener {
            // Taps only switch between playing and paused; in any other player state a tap does
            // nothing.
            if (mVideoPlayer.isPlaying()) {
                //暂停
                mVideoPlayer?.pause()
            } else if (mVideoPlayer.isPaused()) {
                //继续播放
                mVideoPlayer?.resume()
            }
        }
        // Player setup runs only when the controller view exists. The controller is registered as
        // a status listener and attached before playback starts, and an empty video_path leaves
        // the player unstarted.
        videoController?.let {
            mVideoPlayer.addPlayerStatusListener(it, true)
            videoController?.attach(mVideoPlayer)
            val isExists = dynamicItem!!.video_path.isNotEmpty()
            if (isExists) {
                val uri = Uri.parse(dynamicItem!!.video_path)
                mVideoPlayer.setup(uri, null, false)
                mVideoPlayer?.start()
            }
        }

        llLike.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvName.text = dynamicItem!!.nickname
        tvVideoContent.text = dynamicItem!!.content
        tvLikeCount.text = dynamicItem!!.like_num.toString()
        tvLike.isSelected = dynamicItem!!.isIs_like
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.llLike -> {
                // A fake moment's like changes only the shown count, parsing the count back from
                // the TextView: selected with 12 becomes 11, unselected with 12 becomes 13. Any
                // other like goes through the view model and the count comes from its reply.
                if (isFake == "1") {
                    if (tvLike.isSelected) {
                        tvLikeCount.text =
                            (Integer.parseInt(tvLikeCount.text.toString()) - 1).toString()
                    } else {
                        tvLikeCount.text =
                            (Integer.parseInt(tvLikeCount.text.toString()) + 1).toString()
                    }
                } else {
                    viewModel.like(dynamicItem!!, LifeCircleCall(this) { t -> tvLikeCount.text = t.moment.like_num.toString() })
                }
                tvLike.isSelected = !tvLike.isSelected
            }
            R.id.ivHead->{
                // Unless isFake is exactly "0", a uid of 0 stops navigation. For example, isFake
                // "" with uid "0" returns here, while isFake "0" with uid "0" opens the profile.
                // The uid must be a decimal integer string for parseInt.
                if(isFake != "0"){
                    if(Integer.parseInt(dynamicItem!!.uid) == 0){
                        return
                    }
                }
                PRouter
                    .navigate(
                        this, ARouter.getInstance().build("/userCenter/userHome")
                            .withInt("uid", Integer.parseInt(dynamicItem!!.uid))
                    )
            }
        }
    }

    override fun observeLiveData() {

    }

    private fun adjustStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mParams =  viewStatus.layoutParams as ConstraintLayout.LayoutParams
            viewStatus.layoutParams = mParams
        }
    }

    override fun onDestroy() {
        // Unregistering before super pairs with the registration in setViewData, so events stop
        // reaching this activity once it is destroyed.
        unregisterEventBus(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        LogUtil.d("收到关闭web1")
        // Only these three message strings are acted on; any other event is logged and ignored.
        // For OPEN_VIP and OPEN_RECHARGE the model must be a String uid, or the cast throws.
        if (messageEvent.message == "OPEN_VIP") {
            val gUid = messageEvent.model as String
            val postcardVip = ARouter.getInstance().build("/userCenter/VipNobleActivity")
            postcardVip.withString("aUid", gUid)
            postcardVip.withInt("type", 2)
            PRouter.navigate(this, postcardVip)
        } else if (messageEvent.message == "OPEN_RECHARGE") {
            val aUid = messageEvent.model as String
            val transportModel = WebTransportModel()
            transportModel.url = WebUrlConfig.PAY_PAL
            transportModel.title =  this.getString(R.string.title_str_recharge)
            transportModel.auid = aUid
            transportModel.isRecharge = true
            transportModel.rechargeType = RechargeType.Gift
            // RechargeService receives the Gift type before the web recharge page opens with the
            // same model.
            RechargeService.recharge(transportModel.rechargeType!!.type)
            CommonWebActivity.start(this, transportModel)
        }else if (messageEvent.message == "OPEN_SERVICE") {
            // Requires a logged-in user; the user's uid, nickname and avatar, along with device
            // brand and version and the app id and channel text, open the customer service
            // chat.
            var user = UserInfoManager.getUserInfo()
            CustomerserviceManager.getInstance()
                .openCustomerService(applicationContext,
                        user!!.uid,
                        user.nickname,
                        user.avatar, "", "官方客服",
                        Utility.getPhoneBrand() + Utility.getBuildVersion(),
                        "平台 ${BaseApplication.appId}渠道 ${BaseApplication.chanic}")
        }
    }

    /**
     * Returns false so the base activity adds no toolbar over the full-screen layout.
     */
    override fun isToolBarEnable(): Boolean {
        return false
    }

}
