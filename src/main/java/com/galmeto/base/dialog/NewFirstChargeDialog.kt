/*
 * Shows a centered, cancelable first-recharge offer whose buy button opens a web payment page in a
 * child dialog. Each time the dialog resumes while visible, it asks the config repository whether
 * the current user has already recharged. If so, it stores the answer in a shared flag, closes
 * itself and fires chargeSucCallback. The fields isNew, cid and cash are filled by
 * getFirstChargeData and decide which payment URL the buy button builds, so an offer must arrive
 * before a tap for the offer-specific page to open.
 */
package com.galmeto.base.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.R
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

import web.WebDialogFragment

class NewFirstChargeDialog : BaseDialogFragment() {

    /**
     * Invoked from onDismiss after the base class handles dismissal, so it runs on every close,
     * including the one triggered by a finished recharge.
     */
    var realDismiss: (() -> Unit)? = null
    /**
     * Invoked whenever the recharge check reports the user has recharged, even when the dialog was
     * no longer attached and so was not dismissed.
     */
    var chargeSucCallback: (() -> Unit)? = null


    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_new_first_charge
    }

    /**
     * These stay false and empty until an offer with an id arrives; while isNew is false the buy
     * button ignores cid and cash.
     */
    var isNew = false
    var cid = ""
    var cash = ""
    override fun init() {
        this.requireView().findViewById<ImageView>(R.id.firstChargeBuy).setOnClickListener {
            val transportModel = WebTransportModel()
            val dialog = WebDialogFragment.newInstance()
            // Example: with cid "7" and cash "30", the URL becomes PAY_SMALL_NEW followed by
            // ?uid=<user id>&cid=7&cash=30.
            transportModel.url = if (!isNew) {
                WebUrlConfig.PAY_SMALL
            } else {
                WebUrlConfig.PAY_SMALL_NEW + "?uid=" + UserInfoManager.getUserId() + "&cid=" + cid + "&cash=" + cash
            }
            dialog.setTransportModel(transportModel)
            dialog.show(childFragmentManager)
        }
        getFirstChargeData()
    }

    override fun onResume() {
        super.onResume()
        // The isVisible check keeps the recharge query from running while the fragment is resumed
        // but its dialog is hidden.
        if (isVisible) {
            isRecharge()
        }
    }

    private fun isRecharge() {
        val configRepostiory =
            ReposityManager.getInstance().getReposity(ConfigReposity::class.java)
        configRepostiory.isRecharge(UserInfoManager.getUserId()).subscribe({ isRechargeModel ->
            ConstantCacha.isReCharge = isRechargeModel.isRecharge()
            if (ConstantCacha.isReCharge) {
                // The response can arrive after the fragment is detached; dismissing is skipped
                // then, but the shared flag and callback still update.
                if (isAdded) {
                    dismiss()
                }
                chargeSucCallback?.invoke()
            }
        }, { it.printStackTrace() })
    }

    // Without an offer id the built-in artwork is shown; otherwise the offer's images are loaded.
    private fun getFirstChargeData() {
        // Both images are hidden until the offer response sets their content, then shown together
        // at the end of the success handler.
        this.requireView().findViewById<ImageView>(R.id.firstChargeBg).visibility = View.GONE
        this.requireView().findViewById<ImageView>(R.id.firstChargeBuy).visibility = View.GONE

        val configRepository = ReposityManager.getInstance().getReposity(ConfigReposity::class.java)
        configRepository.getNewFirstChargeBean().subscribe({
            if (it.id.isNullOrEmpty()) {
                isNew = false
                this.requireView().findViewById<ImageView>(R.id.firstChargeBg)
                    .setBackgroundResource(R.drawable.first_charge_bg)
                this.requireView().findViewById<ImageView>(R.id.firstChargeBuy)
                    .setBackgroundResource(R.drawable.first_charge_btn)
            } else {
                cid = it.id
                cash = it.cash.toString()
                isNew = true
                ImageLoader.with(context).load(it.img_url)
                    .into(this.requireView().findViewById(R.id.firstChargeBg))
                // The button artwork is loaded as a bitmap and applied in the target callback,
                // which looks the view up again once the bitmap is ready, if the dialog still
                // has one.
                Glide.with(this.requireContext()).asBitmap().load(it.button_img)
                    .into(object : SimpleTarget<Bitmap>() {

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            this@NewFirstChargeDialog.view
                                ?.findViewById<ImageView>(R.id.firstChargeBuy)
                                ?.setImageBitmap(
                                    resource
                                )
                        }
                    })
            }
            this.requireView().findViewById<ImageView>(R.id.firstChargeBg).visibility = View.VISIBLE
            this.requireView().findViewById<ImageView>(R.id.firstChargeBuy).visibility =
                View.VISIBLE
        }, {
            it.printStackTrace()
            // A failed request, like an offer without an id, shows the built-in artwork, as long
            // as the dialog still has its view.
            view?.findViewById<ImageView>(R.id.firstChargeBg)?.apply { setBackgroundResource(R.drawable.first_charge_bg); visibility = View.VISIBLE }
            view?.findViewById<ImageView>(R.id.firstChargeBuy)?.apply { setBackgroundResource(R.drawable.first_charge_btn); visibility = View.VISIBLE }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        realDismiss?.invoke()
    }

}
