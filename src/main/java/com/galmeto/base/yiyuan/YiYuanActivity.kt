/*
 * Shows a one-yuan recharge-and-draw page whose single action button switches between opening a
 * payment web dialog and running a prize-draw animation. observeLiveData wires three data streams:
 * first-charge config fills uid and cash, recharge status sets the button image, tip visibility
 * and tate, and a draw result refreshes that status and shows EndReceiveDialog. onResume requests
 * the status again and clears every prize highlight, so the button state is rebuilt from the
 * server each time the page is shown. A draw runs as a five-second animation that cycles the
 * highlight over three prize images and only then calls the draw request.
 */
package com.galmeto.base.yiyuan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.galmeto.base.BaseActivity
import com.galmeto.base.R
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.comvm.FirstChangeVM
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.utils.Utility

import web.WebDialogFragment

class YiYuanActivity : BaseActivity<YiYuanViewModel>() {
    // ivGoto 按钮的状态
    var tate:Int = 0
    private lateinit var mainViewModel: FirstChangeVM
    /**
     * uid and cash keep "" and 0 until the first-charge config arrives, and while cash is 0 the
     * button opens the payment URL with no query string.
     */
    private var uid = ""
    private var cash = 0
    /** The draw animation, kept so that a second tap while it runs is ignored and leaving ends it. */
    private var animator: ValueAnimator? = null
    override fun observeLiveData() {
        mainViewModel = ViewModelProviders.of(this).get(FirstChangeVM::class.java)
        mainViewModel?.getFirstChargeConfigNew(3)
        // Each emission overwrites uid and cash, so a purchase tap uses whatever config arrived
        // last.
        mainViewModel?.firstChargeNewConfigLiveData?.observe(this) {
            uid = it.id
            cash = it.cash
        }

        // Maps status to tate: is_recharge 0 gives 0, recharged with is_draw 1 gives 1, and
        // recharged with any other is_draw gives 2; only state 1 hides the tip and shows the
        // second button image.
        viewModel.isYiYuanRechargeModel.observe(this) {
            if (it.is_recharge == 0) {
                findViewById<ImageView>(R.id.ivGoto).setImageResource(R.drawable.award_btn1)
                findViewById<ImageView>(R.id.ivTip).visibility = View.VISIBLE
                tate = 0
            } else {
                if (it.is_draw == 1) {
                    findViewById<ImageView>(R.id.ivTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivGoto).setImageResource(R.drawable.award_btn2)
                    tate = 1
                } else {
                    findViewById<ImageView>(R.id.ivTip).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivGoto).setImageResource(R.drawable.award_btn1)
                    tate = 2
                }
            }
        }
        // Fires when the draw call succeeds: the status is fetched again so the button leaves
        // state 1, then the end dialog is shown.
        viewModel.getSm1yuanDraw.observe(this) {
            viewModel.requestYiYuanRechargeModel()
            val dialog = EndReceiveDialog()
            if (!dialog.isAdded) {
                dialog.show(supportFragmentManager)
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_yiyuan
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // From Lollipop on, the layout extends under a transparent status bar; older versions fall
        // back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        toolbar.visibility = View.GONE
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvMyReceive).setOnClickListener {
            val dialog = MyReceiveDialog()
            if (!dialog.isAdded) {
                dialog.show(supportFragmentManager)
            }
        }
        // The tap acts only when Utility.checkFast3Click() returns true; states 0 and 2 open the
        // same payment dialog, while state 1 starts the draw.
        findViewById<ImageView>(R.id.ivGoto).setOnClickListener {
            if (Utility.checkFast3Click()) {
                when (tate) {
                    0 -> {
                        val model = WebTransportModel()
                        if (cash != 0) {
                            // Example: uid "7" and cash 1 give the base URL plus
                            // "?cid=7&cash=1&buy_type=small_1yuan_draw".
                            model.url = WebUrlConfig.PAY_YIYUAN_NEW + "?cid="+  uid + "&cash="+ cash+ "&buy_type=small_1yuan_draw"
                        } else {
                            model.url = WebUrlConfig.PAY_YIYUAN_NEW
                        }
                        val fragment = WebDialogFragment()
                        fragment.setTransportModel(model)
                        fragment.show(supportFragmentManager)
                    }
                    1 -> {
                        // Swaps in the third button image before the animation starts; it stays
                        // until a later status update replaces it.
                        findViewById<ImageView>(R.id.ivGoto).setImageResource(R.drawable.award_btn3)
                        setAnimator()
                    }
                    2 -> {
                        val model = WebTransportModel()
                        if (cash != 0) {
                            model.url = WebUrlConfig.PAY_YIYUAN_NEW + "?cid="+  uid + "&cash="+ cash+ "&buy_type=small_1yuan_draw"
                        } else {
                            model.url = WebUrlConfig.PAY_YIYUAN_NEW
                        }
                        val fragment = WebDialogFragment()
                        fragment.setTransportModel(model)
                        fragment.show(supportFragmentManager)
                    }
                }
            }
        }
    }

    //轮流高亮奖品, 结束后请求抽奖
    fun setAnimator() {
        // Animates integers 0 to 14 over 5000 ms, and value % 3 walks the highlight through the
        // prizes 0,1,2 five times. The accelerate-decelerate curve makes the highlight move
        // slowly, then fast, then slowly. Because the final value 14 gives 14 % 3 = 2, the third
        // prize is highlighted when the animation stops.
        if (this.animator?.isRunning == true) return
        val animator = ValueAnimator()
        this.animator = animator
        animator.duration = 5000
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.addUpdateListener(AnimatorUpdateListener { animation -> // 得到当前的动画进度
            setCurrentPosition((animation.animatedValue as Int) % 3)
        })
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Position 3 matches no branch in setCurrentPosition, so the last highlight stays
                // on screen while the draw request runs.
                setCurrentPosition(3)
                viewModel.getSm1yuanDraw()
            }
        })
        animator.setIntValues(0, 14)
        animator.start()
    }

    /**
     * Highlights exactly one of the three prize images with its _s drawable and sets the other two
     * to _n; any value outside 0 to 2 changes nothing.
     */
    fun setCurrentPosition(positon: Int) {
        when (positon) {
            0 -> {
                findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.award_1_s)
                findViewById<ImageView>(R.id.imageView1).setImageResource(R.drawable.award_2_n)
                findViewById<ImageView>(R.id.imageView2).setImageResource(R.drawable.award_3_n)
            }
            1 -> {
                findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.award_1_n)
                findViewById<ImageView>(R.id.imageView1).setImageResource(R.drawable.award_2_s)
                findViewById<ImageView>(R.id.imageView2).setImageResource(R.drawable.award_3_n)
            }
            2 -> {
                findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.award_1_n)
                findViewById<ImageView>(R.id.imageView1).setImageResource(R.drawable.award_2_n)
                findViewById<ImageView>(R.id.imageView2).setImageResource(R.drawable.award_3_s)
            }
        }
    }


    /**
     * Runs on every return to the page, so both the status and the cleared highlights are reset
     * after a draw or a purchase.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestYiYuanRechargeModel()
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.award_1_n)
        findViewById<ImageView>(R.id.imageView1).setImageResource(R.drawable.award_2_n)
        findViewById<ImageView>(R.id.imageView2).setImageResource(R.drawable.award_3_n)
    }

    /** A draw still running when the page goes neither draws nor touches the views. */
    override fun onDestroy() {
        super.onDestroy()
        animator?.removeAllListeners()
        animator?.cancel()
    }
}
