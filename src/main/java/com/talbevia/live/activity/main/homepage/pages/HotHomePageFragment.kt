/*
 * Shows the hot-anchor grid on the home page as a two-column RecyclerView fed by the view model,
 * with a banner and a switch view whose visibility follows view-model LiveData. Loading starts in
 * lazyFetcher and runs again on refreshData, on an EventBus "refresh" message and after a gold
 * unlock succeeds. Bus delivery depends on registering in onCreate and unregistering in onDestroy.
 * Scrolling fades the themed background and tells changeListener whether the list is near its top,
 * and tapping a room routes to the viewer room activity.
 */
package com.talbevia.live.activity.main.homepage.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.R
import com.talbevia.live.activity.main.homepage.adapter.HotAnchorAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ibanner.Banner
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.prouter.PRouterCallBack
import com.galmeto.base.bean.HomeTextBean
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.GoldChargeDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.ThemeConfig
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.base.widget.LoadingDialog
import kotlinx.android.synthetic.main.layout_refresh_hot_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HotHomePageFragment : BaseHomeSubPage<HomeSubPageViewModel>(){

    private var switchView:View?=null
    private var banner: Banner?=null
    /**
     * Selects how gotoRoom fills the route: 0 passes the whole adapter list with type "rm", 1
     * passes an empty list with type "xr", and any other value passes an empty list with type
     * "rm".
     */
    private var roomType=0
    private lateinit var adapter: HotAnchorAdapter
    var changeListener:ChangeListener?=null
    private var title=""
    /**
     * Remaining unlock count taken from the last unlockGoldAnchorLiveData value; it stays -1 until
     * the first value arrives.
     */
    private var unlockTimes =-1

    /**
     * The adapter field is only set here, so any read of it before this call throws, because the
     * field is lateinit.
     */
    override fun createAdapter(): BaseQuickAdapter<LiveModel, BaseViewHolder> {
        adapter= HotAnchorAdapter()
        return adapter
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // A null value is ignored, an empty list hides the banner, and a non-empty list shows the
        // banner and hands it the items.
        viewModel.bannerLiveData.observe(this){
            if (it==null) return@observe
            if (it.isEmpty()){
                banner?.visibility=View.GONE
            }else{
                banner?.visibility=View.VISIBLE
                banner?.update(it)
            }
        }

        viewModel.shopSwitchLiveData.observe(this){
            if (it==null) return@observe
            switchView?.visibility=if (it.isSwitchs) View.VISIBLE else View.GONE

        }

        // Resetting lockPosition to -1 keeps the unlockGoldAnchorLiveData observer from starting
        // another unlock, because that observer acts only for positions 1 and 2. The unlock data
        // and the lists are then reloaded.
        viewModel.unlockGoldSuccessLiveData.observe(this){
            ConstantCacha.lockPosition=-1
            viewModel.loadUnlockGoldBeans()
            viewModel.loadHomeLists()
        }

        viewModel.unlockGoldAnchorLiveData.observe(this){
            unlockTimes=it.times
            val hasLockNum=it.hasLockNum

            val pos=ConstantCacha.lockPosition

            // Only lock positions 1 and 2 are handled: with two already unlocked the lists are
            // reloaded, otherwise another unlock is tried while unlockTimes is above zero. For
            // example, pos 2, hasLockNum 1 and times 1 calls unlockGoldAnchor2(2), while times 0
            // does nothing.
            if (pos==1||pos==2){
                if (hasLockNum==2){
                    viewModel.loadHomeLists()
                }else{
                    if (unlockTimes>0){
                        viewModel.unlockGoldAnchor2(pos)
                    }
                }
            }
        }

    }

    override fun lazyFetcher(savedInstanceState: Bundle?) {
        viewModel.loadHomeLists()
        // After asking for the lists, posts a START_REFRESH_LIVE message on the default EventBus.
        EventBus.getDefault().post(MessageEvent("START_REFRESH_LIVE"))
    }

    override fun onResume() {
        super.onResume()
        // Unlock data is reloaded on every resume, but only when ChannelUtil.isBaiduChannel() is
        // true.
        if (ChannelUtil.isBaiduChannel()){
            viewModel.loadUnlockGoldBeans()
        }
    }

    @Subscribe
    fun onEvent(messageEvent: MessageEvent){
        // Only the text "refresh" reloads the lists; any other message is ignored.
        if (messageEvent.message == "refresh"){
            viewModel.loadHomeLists()
        }
    }

    override fun requestLayoutId(): Int {
       return R.layout.layout_refresh_hot_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registEventBus(this)
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    override fun initView(root: View?) {
        super.initView(root)
        // Shows the shared loading dialog with an empty message while the view is set up.
        LoadingDialog.getInstance().showLoadingDialog(activity, "");
        val mLayoutManage = GridLayoutManager(context, 2)
        recycler_view.layoutManager = mLayoutManage
        // With the theme on, both background views are shown and the animated background is loaded
        // and set to autoplay. Otherwise both are hidden, so the scroll fade below has no visible
        // effect.
        if (ThemeConfig.isOpenTheme){
            webp_back.visibility=View.VISIBLE
            iv_back.visibility=View.VISIBLE
            webp_back?.loadRes(R.drawable.hot_back)
            webp_back?.setAutoPlay(true)

        }else{
            webp_back.visibility=View.GONE
            iv_back.visibility=View.GONE
        }

        viewModel.loadShopSwitch()

        // Binding attaches the adapter to recycler_view, and the adapter is then added as an
        // observer of this fragment's lifecycle.
        adapter.bindToRecyclerView(recycler_view)
        recycler_view.addItemDecoration(LTfRoomFragment.GridItemDecoration())

        lifecycle.addObserver(adapter)

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                LogUtil.d("onScrolled--> dx" + dx)
                var position:Int?=null
                if (recyclerView.layoutManager?.getChildAt(0) != null) {
                    position=recyclerView.layoutManager?.getPosition(recyclerView.layoutManager?.getChildAt(0)!!)
                    refreshListener?.onScrolledFromTop(position!=0)
                }
                if (recyclerView.layoutManager?.getChildAt(0) != null) {

                    // Uses the first attached child to tell refreshListener whether its adapter
                    // position is non-zero and to fade the background. Alpha is 1 - offset/1500,
                    // so offset 750 gives 0.5 and offset 1500 gives 0. Beyond 1500px or past
                    // position 0, both views become fully transparent and changeListener receives
                    // 1 instead of 0.
                    recyclerView.layoutManager?.getChildAt(0)?.apply {
                        position=recyclerView.layoutManager?.getPosition(this)
                        refreshListener?.onScrolledFromTop(position!=0)
                        val offset=firstItemOffset(recyclerView)
                        LogUtil.d("onScrolled--> recyclerView" + offset+ " position--> "+position)
                        // Fade the theme background out over the first 1500px of scrolling
                        if (offset<=1500&&position!! <1){
                            iv_back.alpha=1-offset/1500f
                            webp_back.alpha=1-offset/1500f
                            changeListener?.onPositionChanged(0)
                        }else{
                            iv_back.alpha=0f
                            webp_back.alpha=0f
                            changeListener?.onPositionChanged(1)
                        }
                    }


                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

            // Estimates the scrolled distance as the first visible position times that item's
            // height, minus the item's top. GridLayoutManager extends LinearLayoutManager, so this
            // branch applies here: position 0 with top -300 gives 300. Any other layout manager
            // gives 0.
            fun firstItemOffset(mRecyclerView: RecyclerView): Int {
                val lm = mRecyclerView.layoutManager

                if (lm != null && lm is LinearLayoutManager) {
                    val layoutManager = lm
                    val firstVisItemPos = layoutManager.findFirstVisibleItemPosition()
                    val firstItem = layoutManager.findViewByPosition(firstVisItemPos)!!
                    return firstVisItemPos * firstItem.height - firstItem.top
                }
                return 0
            }
        })

        viewModel.loadHomeText()
    }

    override fun gotoRoom(data: HomeSubPageViewModel.EnterRoomWrap ){
        val roomList= arrayListOf<LiveModel?>()
        var type="rm"
        when(roomType){
            0->{
                roomList.addAll(adapter.data)
            }
            1->{
                type="xr"
            }
        }

        // The route carries the tapped liveModel, entenModel, the fromType string and the room
        // list, and the inFromFirstCharge flag is added with withBoolean.
        val postCard= ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
            .withParcelable("liveModel",  data.liveModel)
            .withSerializable("entenModel",data.entenModel)
            .withSerializable("fromType",type)
            .withBoolean("inFromFirstCharge", ConstantCacha.inFromFirstCharge)
            .withSerializable("ROOM_LIST",roomList)
        PRouter.navigate(context,postCard,object : PRouterCallBack {})

    }


    val textBeans= mutableListOf<HomeTextBean>()
    val goldChargeDialog = GoldChargeDialog()
    private fun showGoldChargeDialog(){
        // Shows only when this single dialog instance is not already added and no fragment is
        // tagged GoldCharge, so repeated calls do not stack copies.
        if (!goldChargeDialog.isAdded && supportFM.findFragmentByTag("GoldCharge") ==null){
            goldChargeDialog.show(supportFM,"GoldCharge")
        }
    }

    private fun showUnlockTipDialog(){
        // Confirming unlocks the anchor at the cached lockPosition; cancel and dismiss do nothing.
        CommonTipDialog.newInstance("","您可以免费解锁一个VIP主播，是否现在解锁？",true,"确定").setDefaultListener(object :
            BaseDialogFragment.BaseDialogListener {
            override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {

            }

            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                viewModel.unlockGoldAnchor2(ConstantCacha.lockPosition)
            }

            override fun onDismiss(dialog: DialogFragment, any: Any) {
            }

        }).show(supportFM)
    }

    /**
     * Reuses the initial load path, so a refresh also reposts START_REFRESH_LIVE.
     */
    override fun refreshData() {
        lazyFetcher(null)
    }

    fun setOnChangeListener(changeListener: ChangeListener) {
        this.changeListener = changeListener
    }

    /**
     * Receives 0 while position 0 is within the 1500px fade range and 1 otherwise.
     */
    interface ChangeListener{
        fun onPositionChanged(position:Int)
    }
    /**
     * 子类返回自己fragment的键
     */
    override fun getTabKey(): String="rm"

    override fun setTabKey(value: String) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun onReset() {
    }

}
