/*
 * Shows one ranking list, chosen by the category string passed to newInstance, with a header
 * holding the top three entries and day, week, month and total tabs. newInstance stores the
 * category in the arguments, and initData reads it back and builds the adapter. initView then
 * wires the list, the header and the click and scroll listeners, and makes the first reload. Each
 * reload asks the view model for data. The observer puts the first three results in the header and
 * the rest in the adapter. Scrolling reports a 0 to 1 progress through progressListener.
 */
package com.talbevia.live.activity.ranklist

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.R
import com.talbevia.live.widght.RankHeadTopView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.prouter.PRouter
import com.quararen.renovace2.RenovaceException
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.RankingListModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_rank_lsit.*

/**
 * 排行榜列表fragment
 */
class RankListFragment : BaseFragment<RankingListViewModel>() {
    /**
     * 时间类型
     * TYPE_DAILY 日榜
     * TYPE_WEEK 周榜
     * TYPE_MONTH 月榜
     * TYPE_TOTAL 总榜
     */
    companion object {
        const val TYPE_CONSUME = "consume"
        const val TYPE_SPEND = "spend"
        const val TYPE_FAMILY = "family"
        const val TYPE_DAILY = "daily"//日榜
        const val TYPE_WEEK = "week"//周榜
        const val TYPE_MONTH = "month"//月榜
        const val TYPE_TOTAL = "total"//总榜

        /**
         * Argument key written by newInstance and read back in initData.
         */
        val KEY_POSI = "posi"

        /**
         * 新建rankFragment
         * @param posi 左侧类型
         */
        fun newInstance(posi: String): RankListFragment {

            val args = Bundle()
            val fragment = RankListFragment()

            // The category goes into the arguments bundle rather than a field, so it survives the
            // fragment being recreated by the system.
            args.putString(KEY_POSI, posi)
            fragment.arguments = args
            return fragment
        }
    }


    // initView uses rankListAdapter, so this must run before it. If the bundle is null, position
    // stays empty; if the bundle lacks the key, the !! throws.
    override fun initData(argments: Bundle?) {
        argments?.let { bundle ->
            position = bundle.getString(KEY_POSI)!!
        }

        // The whole list arrives in one reload call, so adapter paging is switched off.
        rankListAdapter = RankListAdapter(position)
        rankListAdapter.setEnableLoadMore(false)
    }

    /** recyclerView 顶部 三个排名信息头 */
    lateinit var header: RankHeadTopView

    /** 排行列表适配器 */
    lateinit var rankListAdapter: RankListAdapter

    override fun requestLayoutId(): Int = R.layout.fragment_rank_lsit

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    fun onPageHidden() {

    }
    /**
     * 日周月总类型
     */
    var timeType = TYPE_DAILY

    /**
     * 左侧类型
     */
    var position = ""

    /**
     * 回调当前页滑动偏移量
     */
    var progressListener: ((Float) -> Unit)? = null

    // Turns the scroll offset into a fraction of 440 and snaps anything above 0.8 to 1. For
    // example, offset 220 gives 0.5, 352 stays 0.8, and 360 (0.818) becomes 1.
    fun notifyScrollProgress() {
        progressListener?.invoke(let {
            val progress = getScrollOffset().toFloat() / 440f
            var progressResult = progress * 1f
            if (progress * 1.0 > 0.8) {
                progressResult = 1f
            }
            return@let progressResult
        })
    }

    // Returns 0 when the view is gone or the layout manager is not linear. Otherwise it measures
    // how far the first row, the header, has scrolled up.
    fun getScrollOffset(): Int {
        return recycler_view?.let {

            val layoutManager = it.layoutManager
            return@let when (layoutManager) {
                is LinearLayoutManager -> {


                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // 得到当前显示的第一个item的view
                    val lastChildView =
                        layoutManager.findViewByPosition(firstVisibleItemPosition)!!
                    val itemHeight = lastChildView.height
                    // This return leaves getScrollOffset itself, not just the let. Once the header
                    // row is off screen the offset is pinned at 440, which makes the progress 1.
                    if (firstVisibleItemPosition > 0) return 440
                    // Only position 0 reaches here, so the product is 0 and the result is minus
                    // the header's top. A top of -120 gives 120.
                    return@let firstVisibleItemPosition * itemHeight - lastChildView.top
                }
                else -> {
                    0
                }
            }
        } ?: 0
    }

    override fun initView(rootView: View) {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = rankListAdapter
        // flContent is passed only to supply layout params. The header is not attached there; it
        // is added to the adapter as its header view.
        header = LayoutInflater.from(context)
            .inflate(R.layout.layout_ranking_header, flContent, false) as RankHeadTopView

        rankListAdapter.setHeaderView(header)
        header.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            //切换日周月总
            when (checkedId) {
                // Any other checked id leaves timeType unchanged, but reload still runs.
                signal.chat.app.R.id.rbDay -> timeType =
                    TYPE_DAILY//日榜
                signal.chat.app.R.id.rbWeek -> timeType =
                    TYPE_WEEK//周榜
                signal.chat.app.R.id.rbMonth -> timeType =
                    TYPE_MONTH//月榜
                signal.chat.app.R.id.rbAll -> timeType =
                    TYPE_TOTAL//总榜
            }
            reload()
        })


        // Returning false rejects the toggle. This happens when the VIP level is empty or parses
        // below 6, and the toast says marquis rank and above can hide their ranking.
        header.setHideRankChangeListener(object : RankHeadTopView.HideRankChangeListener {
            override fun onHideRankChanged(isHide: Boolean): Boolean {
                val level = UserInfoManager.getUserInfo()?.vip?.level
                if (TextUtils.isEmpty(level) || level!!.toDouble() < 6) {
                    ToastUtil.show(activity, "侯爵及以上可隐藏排名")
                    return false
                } else {
                    //是否隐藏
                    if (isHide) {
                        // The request is only started here; true is returned at once, before the
                        // server answers. On success the list reloads to show the new state. Only
                        // RenovaceException errors are shown to the user.
                        ReposityManager.getInstance().getReposity(LiveReposity::class.java)
                            .setHideRank(UserInfoManager.getUserId(), "spendChart", "")
                            .subscribe(Consumer {
                                reload()
                            }, Consumer {
                                if (it is RenovaceException) {
                                    ToastUtil.show(activity, it.message)
                                }
                            })
                    } else {
                        ReposityManager.getInstance().getReposity(LiveReposity::class.java)
                            .cancelHideRank(UserInfoManager.getUserId(), "spendChart", "")
                            .subscribe(Consumer {
                                reload()
                            }, Consumer {
                                if (it is RenovaceException) {
                                    ToastUtil.show(activity, it.message)
                                }
                            })
                    }
                    return true
                }
            }
        })

        /*获取头像列表选择的 时的回调 */
        header.setOnItemClickListener {
            // The header's top-three entries open the user home page, with uid converted to Int.
            PRouter.navigate(
                context,
                ARouter.getInstance().build("/userCenter/userHome")
                    .withInt("uid", it.uid.toInt()),
                null
            )
        }
        // The lambda's position shadows the category field. It indexes the adapter data, which no
        // longer holds the top three, so rows map to fourth place onward.
        rankListAdapter.setOnItemClickListener { adapter, view, position -> //跳转到用户详情
            val item = rankListAdapter.data[position] as RankingListModel
            PRouter.navigate(
                context,
                ARouter.getInstance().build("/userCenter/userHome")
                    .withInt("uid", item.uid.toInt()),
                null
            )
        }

        // Every scroll step recomputes and reports the progress.
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                notifyScrollProgress()
            }
        })
        // The header gets the category before the first load.
        header.setPosition(position)
        reload()
    }

    // All categories share one endpoint, told apart by the category and timeType arguments.
    private fun reload() {
        /*全部用一个接口*/
        viewModel.loadRankList(position, timeType)
    }

    override fun observeLiveData() {
        viewModel.rankListData.observe(this, Observer {
            it?.let {
                //截取排行榜前三名
                val list = ArrayList<RankingListModel>(it.data)
                var first: RankingListModel? = null
                var second: RankingListModel? = null
                var third: RankingListModel? = null
                if (list.isNotEmpty()) {
                    first = list[0]
                    list.removeAt(0)
                }
                if (list.isNotEmpty()) {
                    second = list[0]
                    list.removeAt(0)
                }
                if (list.isNotEmpty()) {
                    third = list[0]
                    list.removeAt(0)
                }
                // is_set_btn from the response is passed to the header along with the three
                // leaders.
                header.setRankData(first, second, third, it.is_set_btn)
                rankListAdapter.setNewData(list)
            }
        })
        // Refresh events are observed, but nothing is done with them.
        viewModel.refreshEvent.observe(this) {

        }
    }
}
