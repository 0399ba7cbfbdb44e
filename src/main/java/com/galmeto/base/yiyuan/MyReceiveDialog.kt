/*
 * Shows the user's receive records in a paged list with pull-to-refresh and an empty-state label.
 * init builds the adapter and SmartRefreshHelper and triggers the first load. Each page request
 * goes through YiYuanViewModel, whose getReceiveUser LiveData is observed here and feeds results
 * back into the helper. The helper's page callback reads yiYuanViewModel, so the view model must
 * be assigned before refresh() runs.
 */
package com.galmeto.base.yiyuan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.base.R
import com.galmeto.base.bean.ReceiveUserModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.refresh.SmartRefreshHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MyReceiveDialog : BaseDialogFragment() {



    var cip: Int = 0

    lateinit var receiveAdapter: ReceiveAdapter

    lateinit  var smartRefreshHelper: SmartRefreshHelper<ReceiveUserModel.RechargeListBean>
    lateinit var yiYuanViewModel: YiYuanViewModel


    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(false)


    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()

        yiYuanViewModel = ViewModelProviders.of(this).get(YiYuanViewModel::class.java)
        yiYuanViewModel.getReceiveUser.observe(this, {
            // A null result is treated as a failed fetch, so the helper shows its error state
            // instead of appending rows.
            if (it == null) {
                smartRefreshHelper.onFetchDataError()
            } else {
                // npi of -1 marks the last page; any other value tells the helper more pages can
                // be loaded.
                smartRefreshHelper.onFetchDataFinish(it.list,it.npi!=-1)

                // The empty label depends on the adapter's total row count, not on this page
                // alone, so a later empty page does not bring it back.
                if (receiveAdapter!!.data.size==0){

                    view!!.findViewById<TextView>(R.id.tvNull).visibility =View.VISIBLE
                }else{

                    view!!.findViewById<TextView>(R.id.tvNull).visibility =View.GONE
                }
            }

        })
    }

    override fun getViewLayoutId(): Int {

        return R.layout.dialog_my_receive
    }

    override fun init() {

        receiveAdapter = ReceiveAdapter()
        view!!.findViewById<RecyclerView>(R.id.rvReceive).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rvReceive).adapter=receiveAdapter

        smartRefreshHelper = SmartRefreshHelper(receiveAdapter, view!!.findViewById<RecyclerView>(R.id.rvReceive), view!!.findViewById<SmartRefreshLayout>(R.id.sfReceive), null, 5, 0, true) { page: Int ->
            yiYuanViewModel.getReceiveUser((page + 1).toString())
        }
        smartRefreshHelper.refresh()

        view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener { v: View? ->

            dismiss()

        }
    }
}
