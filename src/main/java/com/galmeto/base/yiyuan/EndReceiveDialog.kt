/*
 * Shows a centered dialog whose go button fetches a live room list, picks a room at random and
 * opens the viewer live room screen for it. getLiveList supplies the list and chosen model to
 * enterRoom, which first requests an entry model for that room and routes only after it arrives.
 * The close button is the only way to dismiss it.
 */
package com.galmeto.base.yiyuan

import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.prouter.PRouter
import com.galmeto.base.R
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity

class EndReceiveDialog : BaseDialogFragment() {

    /**
     * Not cancelable, so back presses and outside touches leave the dialog open and ivClose must
     * be used.
     */
    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(false)

    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()

    }

    override fun getViewLayoutId(): Int {

        return R.layout.dialog_end_receive
    }

    override fun init() {

        view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {

            dismiss()
        }

        view!!.findViewById<ImageView>(R.id.ivGoto).setOnClickListener {

            getLiveList()
        }


    }

    fun getLiveList() {

        var  poserity=ReposityManager.getInstance().getReposity(LiveReposity::class.java)
        poserity.liveList(UserInfoManager.getUserId().toString(),"rm").subscribe({
            // pick one of the first three rooms at random, or among fewer; an empty list enters nothing
            if (it.isEmpty()) return@subscribe
            var model=it[(0..minOf(2, it.size - 1)).random()]
            // The whole fetched list is passed on along with the chosen room, so the live room
            // screen receives every room, not just the picked one.
            enterRoom(model,it as ArrayList<LiveModel>)

        }, { it.printStackTrace() })


    }

    /**
     * Both the routing and the entry request depend on liveModel's host uid and avRoomId, so the
     * model must come from the fetched list.
     */
    fun   enterRoom(liveModel: LiveModel,list:ArrayList<LiveModel>){
        val poserity= ReposityManager.getInstance().getReposity(LiveReposity::class.java)

        poserity.getEntenModel(liveModel.host.uid,liveModel.avRoomId, "",
            UserInfoManager.getUserId()).subscribe({
            // The three extras are keyed liveModel, entenModel and ROOM_LIST, and the target
            // screen reads them under these keys.
            val postcard = ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
                .withParcelable("liveModel",liveModel)
                .withSerializable("entenModel", it)
                .withSerializable("ROOM_LIST",list)
            PRouter.navigate(context, postcard, null)

        }, {
            // On failure the error is printed and its message toasted, and the dialog stays open.
            it.printStackTrace()
            it.message?.asToast()

        })



    }
}
