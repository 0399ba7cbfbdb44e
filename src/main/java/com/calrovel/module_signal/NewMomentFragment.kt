/*
 * Shows a paged two-column feed of hot moments and blocks further paging behind a first-charge
 * prompt. initView sets up the staggered grid, item clicks that open a video or picture detail
 * screen, and a SmartRefreshHelper. The helper's load callback either asks DynamicVm for the next
 * page or shows FirstChargeDialog and ends paging. Each page that arrives through momentData is
 * wrapped as type-0 beans and passed back to the helper, and its raw models are appended to
 * momentList. When the dialog fires its callback, the fragment fetches live rooms and enters one
 * picked at random from the first three.
 */
package com.calrovel.module_signal

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.moment.dynamic.DynamicVm
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.NewUploadMomentHelper
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.dialog.FirstChargeDialog
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.utils.StatusBarUtil
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.random.Random

class NewMomentFragment : BaseFragment<DynamicVm>(),
    NewUploadMomentHelper.UploadListenerWrap {
    /**
     * Lazy creation keeps a single dialog instance, so the isAdded checks elsewhere stop it being
     * shown twice. Its callback starts fetchLiveList.
     */
    private val firstChargeDialog: FirstChargeDialog by lazy {
        FirstChargeDialog().apply {
            callback = {
                fetchLiveList()
            }
        }
    }
    /**
     * Updated from each page's is_fake and passed to the detail screen as a string.
     */
    var isFake: Int = 0
    /**
     * Lazy creation means the RecyclerView and SmartRefreshHelper are given the same adapter
     * instance.
     */
    private val momentAdapter by lazy {
        MultipleMomentListAdapter()
    }

    var skipCounter = 0 //间隔次数

    override fun onProgress(currentProgress: Long, maxProgress: Long, isImage: Boolean, url: String) {
        super.onProgress(currentProgress, maxProgress, isImage, url)
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_new_moment
    }

    override fun observeLiveData() {
        // A null page tells the helper to show its error state. Otherwise the wrapped list is
        // handed back to the helper.
        viewModel.momentData.observe(this, Observer {
            if (it == null) {
                smartRefreshHelper.onFetchDataError()
            } else {
                val pages = it
                val list = toMomentBeans(it.list)
                if(adView != null){
                    adView = null
                    val adPosition = Random(System.currentTimeMillis()).nextInt(0,list.size)
                    list.add(adPosition,MultipleMomentBean(1, adView))
                }
                // The second argument tells the helper whether more pages exist. A last_id of "-1"
                // marks the final page, so for that page it is false.
                smartRefreshHelper.onFetchDataFinish(list,pages.last_id != "-1")
                momentList.addAll(it.list)
            }
            isFake = it?.is_fake ?: isFake
        })
    }

    /**
     * Each model becomes a type-0 bean with no ad View, so the adapter binds it with the moment
     * layout.
     */
    private fun toMomentBeans(list: List<MomentModel>): ArrayList<MultipleMomentBean> {
        return ArrayList(list.map { MultipleMomentBean(0, null, it) })
    }

    // 在最后一页中随机选一个广告插入位置，不满足条件时返回 -1
    private fun randomAdPosition(): Int {
        if (momentAdapter.data.size == 0) {
            return -1
        }
        val lastPageSize = smartRefreshHelper.lastPageSize
        if (lastPageSize < 5) {
            if (++skipCounter < 2) {
                return -1
            }
            skipCounter = 0
        }
        val offset = Random(System.currentTimeMillis()).nextInt(1, lastPageSize - 1)
        return momentAdapter.data.size - lastPageSize - 1 + offset
    }

    //广告位
    private var adView : View? = null

    override fun initData(arguments: Bundle?) {

    }

    /**
     * Assigned in initView, so it must not be read before the view exists. It keeps the raw models
     * of every page received.
     */
    lateinit var momentList: ArrayList<MomentModel>

    /**
     * Requests the first page of the "hot" list from cursor 0.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        viewModel.getMomentList(0,"hot")
    }

    lateinit var smartRefreshHelper: SmartRefreshHelper<MultipleMomentBean>

    override fun initView(rootView: View) {
        adjustStatusBarHeight()
        momentList = ArrayList();
        // Two spans, and orientation 1 means vertical scrolling, so items fill two columns of
        // uneven height.
        val layoutManager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rvMomentList).setLayoutManager(layoutManager);
        requireView().findViewById<RecyclerView>(R.id.rvMomentList).addItemDecoration(ReItemDecoration());
        requireView().findViewById<RecyclerView>(R.id.rvMomentList).setAdapter(momentAdapter);
        // Only beans that carry a moment open a screen. A non-empty video_path routes to the video
        // detail activity, and any other moment goes to the plain one.
        momentAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val model: MultipleMomentBean = adapter.data[position] as MultipleMomentBean

            if (model.momentModel != null) {
                var router = ARouter.getInstance().build(if (model.momentModel!!.video_path.length > 0) "/signal/DynamicVideoActivity" else "/signal/DynamicActivity");
                router.withParcelable("DynamicItem", model.momentModel).withString("isFake",isFake.toString());
                PRouter.navigate(context, router);
            }
        })
            // On every load-more gesture, the first-charge dialog is shown when the charge flags
            // call for it and the dialog is not already added.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
                if (ConstantCacha.isXBOtherCharge && !ConstantCacha.isReCharge && !firstChargeDialog.isAdded) {
                    firstChargeDialog.show(requireFragmentManager())
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            }
        val rv = requireView().findViewById<RecyclerView>(R.id.rvMomentList);
        val layout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout);
        val emptyView = requireView().findViewById<View>(R.id.emptyView) as IEmptyView;
        // The trailing lambda gets the helper's paging cursor. When isXBOtherCharge is set and
        // isReCharge is not, no request is made: the dialog appears and the adapter is told
        // loading has ended. Otherwise the cursor goes to getMomentList for the "hot" list.
        smartRefreshHelper = SmartRefreshHelper(momentAdapter,rv,layout,emptyView,
            5, 0, true){
                if (ConstantCacha.isXBOtherCharge && !ConstantCacha.isReCharge) {
                    if (!firstChargeDialog.isAdded) {
                        firstChargeDialog.show(requireFragmentManager())
                    }
                    momentAdapter.loadMoreEnd(true)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(true)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
                } else {
                    viewModel.getMomentList(it,"hot")
                }
            }
        // Starts the helper's first load through its own refresh path.
        smartRefreshHelper.refresh()
        requireView().findViewById<ImageView>(R.id.ivPublish).setOnClickListener {
            ARouter.getInstance().build("/signal/MomentPublicActivity").also { router -> PRouter.navigate(context, router) }
        }
    }

    fun onPlaceholder(){

    }

    override fun onResume() {
        super.onResume()
        // Registering again on every resume makes the upload helper report progress, success and
        // errors to this fragment.
        NewUploadMomentHelper.setCallBack(this)
    }

    /**
     * Asks the live repository for the "rm" list of the current user. Each emitted list goes to
     * onLiveListLoaded; a failure is only printed.
     */
    fun fetchLiveList() {
        ReposityManager.getInstance()
            .getReposity(LiveReposity::class.java)
            .liveList(
                UserInfoManager.getUserId().toString(),
                "rm"
            )
            .subscribe({
                onLiveListLoaded(it)
            }) { throwable -> throwable.printStackTrace() }
    }

    private fun onLiveListLoaded(list: List<LiveModel>) {
        // An empty list leaves nothing to enter. With two rooms, for example, the pick range below
        // becomes 0..1.
        if (list.isEmpty()) {
            return
        }
        // 在前三个直播间中随机选一个，列表不足三个时只在已有的里选
        val liveModel = list[(0..minOf(2, list.size - 1)).random()]
        enterLiveRoom(liveModel, list as ArrayList<LiveModel>)
    }

    /**
     * First fetches the entry data for the chosen host and room. It then opens the viewer room
     * with the room, the entry data, the first-charge flag and the whole room list. A failure is
     * printed and its message toasted.
     */
    fun enterLiveRoom(liveModel: LiveModel, list: ArrayList<LiveModel>) {
        val reposity =
            ReposityManager.getInstance().getReposity(LiveReposity::class.java)
        reposity.getEntenModel(
            liveModel.host.uid, liveModel.avRoomId, "",
            UserInfoManager.getUserId()
        )
            .subscribe(
                { entenModel ->
                    val router = ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
                        .withParcelable("liveModel", liveModel)
                        .withSerializable("entenModel", entenModel)
                        .withBoolean("inFromFirstCharge",true)
                        .withSerializable("ROOM_LIST", list)
                    PRouter.navigate(context, router, null)
                }
            ) { throwable -> throwable.printStackTrace(); throwable.message?.asToast() }
    }

    /***
     * 沉浸式
     */
    private fun adjustStatusBarHeight() {
        // From API 19, the spacer view's height is set to the status bar height so content starts
        // below the bar. This needs the spacer to sit in a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val layoutParams = requireView().findViewById<View>(R.id.view_home_status).getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.height = StatusBarUtil.getStatusBarHeight(activity);
            requireView().findViewById<View>(R.id.view_home_status).setLayoutParams(layoutParams)
        }
    }

    /**
     * Called when an upload succeeds, showing a toast that the moment is waiting for review.
     */
    override fun onSuccess() {
        "请静候审核~".asToast()
    }

    /**
     * Lets the base handling run first, then shows the error text as a toast.
     */
    override fun onError(message: String) {
        super.onError(message)
        message.asToast()
    }

}
