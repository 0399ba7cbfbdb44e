/*
 * Lets the user pick contacts and returns the picks to the caller. Ids already chosen arrive in
 * the hasSelect extra. When the contact list loads, each member becomes a TelBean2 whose selected
 * flag is preset from those ids, and the rows are sorted before going to the adapter. Checkbox
 * taps flip the flag on the row's TelBean2. The confirm button and the back key both gather the
 * flagged rows, at most ten, into result code 100 under the key l.
 */
package com.calrovel.module_signal.contract

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.toast.ToastUtil
import com.calrovel.module_signal.R
import com.calrovel.module_signal.RoomViewModel
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.ContactModel
import kotlinx.android.synthetic.main.activity_tel.*

class TelActivity : BaseActivity<RoomViewModel>() {
    lateinit var friendAdapter: FriendAdapter
    lateinit var telList: ArrayList<ContactModel.MemberBeen>
    lateinit var pinList: ArrayList<TelBean2>
    lateinit var hasSelect: ArrayList<String>
    lateinit var selectedList: ArrayList<TelBean2>

    override fun observeLiveData() {
        viewModel.getContactList.observe(this, Observer { resultBean ->
            telList!!.clear()
            pinList!!.clear()
            telList!!.addAll(resultBean.friendList)
            val size: Int = telList!!.size
            if (size > 0) {
                for (i in 0 until size) {
                    val name = telList.get(i)!!.getUsername()
                    val image = telList.get(i)!!.getAvatar()
                    val uid = telList.get(i)!!.getUid()
                    val model: TelBean2
                    // A uid listed in hasSelect comes back checked, so picks the caller passed in
                    // still show after every reload.
                    if (hasSelect.contains(telList.get(i)!!.getUid())) {
                        model = TelBean2(uid, image, name, PinyinUtil.toPinyin(name), true)
                    } else {
                        model = TelBean2(uid, image, name, PinyinUtil.toPinyin(name), false)
                    }
                    pinList!!.add(model)
                }
            }
            // Sorting is skipped for an empty or single-row list, where there is nothing to order.
            if (pinList!!.size > 1) {
                // Only the first character of pin is compared and sortWith keeps equal items in
                // order, so pins loaded as zhang, liu, li come out liu, li, zhang.
                pinList!!.sortWith(Comparator { a, b -> compareValues(a.pin?.first(), b.pin?.first()) })
            }
            //重置新鲜数据源
            friendAdapter!!.setNewData(pinList)
            friendAdapter!!.notifyDataSetChanged()
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_tel
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        hasSelect = ArrayList<String>()
        val getSelect: ArrayList<String>? = intent.getStringArrayListExtra("hasSelect")
        if (getSelect != null) {
            hasSelect.addAll(getSelect)
        }

        viewModel.loadContactList(0)
        friendAdapter = FriendAdapter(true)
        toolbar.visibility = View.GONE
        telList = ArrayList()
        pinList = ArrayList()
        val layoutManager = GridLayoutManager(this, 1)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvFriendList.layoutManager = layoutManager
        rvFriendList.adapter = friendAdapter
        rvFriendList.addItemDecoration(TelItemDirection(this))
        //选择友人群
        friendAdapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.image_check) {
                // The view's selected state is toggled first and then copied into the row's
                // TelBean2, which is the flag the confirm and back handlers read.
                view.isSelected = !view.isSelected
                val telBean2: TelBean2 = friendAdapter!!.getData().get(position)
                telBean2.selected = view.isSelected
            }
        }
        //确定按钮
        btn_back.setOnClickListener { v ->
            selectedList = ArrayList()
            for (i in pinList.indices) {
                if (pinList.get(i).selected) {
                    selectedList.add(pinList.get(i))
                }
            }
            // With eleven or more flagged rows only the toast appears and the screen stays open;
            // ten or fewer are returned and the activity finishes.
            if (selectedList.size <= 10) {
                val intent = intent
                val bundle = Bundle()
                bundle.putParcelableArrayList("l", selectedList)
                intent.putExtras(bundle)
                setResult(100, intent)
                finish()
            } else {
                ToastUtil.show(this@TelActivity, "邀请的成员不得超过十人")
            }
        }
    }

    // Back writes the same result as the confirm button but leaves closing to super.onKeyDown;
    // with more than ten picks only the toast is shown and no result is set here.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //监听手机的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            selectedList = ArrayList()
            for (i in pinList.indices) {
                if (pinList.get(i).selected) {
                    selectedList.add(pinList.get(i))
                }
            }
            if (selectedList.size <= 10) {
                val intent = getIntent()
                val bundle = Bundle()
                bundle.putParcelableArrayList("l", selectedList)
                intent.putExtras(bundle)
                setResult(100, intent)
            } else {
                ToastUtil.show(this@TelActivity, "邀请的成员不得超过十人")
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
