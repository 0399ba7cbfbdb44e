/*
 * Shows the user's friends as an alphabetised list and a list of recommended contacts, both filled
 * from the RoomViewModel's getContactList data. initView builds the lists, the adapters and the two
 * RecyclerViews. setViewData and onResume ask the view model to load with argument 1, and the
 * observer rebuilds the friend rows as TelBean2 entries with a pinyin key before handing them to
 * FriendAdapter. Tapping a recommended row's add button asks the view model to add that friend and
 * moves the row locally into the friend list, while its delete button only drops the row from the
 * recommendations.
 */
package com.calrovel.module_signal.contract

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.calrovel.module_signal.R
import com.calrovel.module_signal.RoomViewModel
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.ContactModel
import com.galmeto.base.utils.StatusBarUtil

class TelFragment : BaseFragment<RoomViewModel>() {

    /**
     * Friend rows as friendAdapter shows them, each carrying the pinyin of the name; every contact
     * load rebuilds this list from friendList.
     */
    lateinit var pin: java.util.ArrayList<TelBean2>
    /**
     * Backing list handed to telRecommendAdapter; edits here followed by notifyDataSetChanged
     * change what that list shows.
     */
    lateinit var recommendList: ArrayList<ContactModel.MemberBeen>
    lateinit var telRecommendAdapter: TelRecommendAdapter
    lateinit var friendList: ArrayList<ContactModel.MemberBeen>
    lateinit var friendAdapter: FriendAdapter

    override fun requestLayoutId(): Int {
        return R.layout.fragment_tel_add
    }

    override fun observeLiveData() {
        // Reads the lists and adapters created in initView, so it must not fire before initView
        // has run; each emission replaces both lists entirely rather than merging into them.
        viewModel.getContactList.observe(this) { contactModel ->
            friendList.clear()
            pin.clear()
            friendList.addAll(contactModel.friendList)
            friendList.forEachIndexed { _, member ->
                pin.add(
                    com.calrovel.module_signal.contract.TelBean2(
                        member.uid,
                        member.avatar,
                        member.username,
                        PinyinUtil.toPinyin(member.username),
                        false
                    )
                )
            }
            // A list of zero or one rows is already in order.
            if(pin.size>1){
                // Orders by the first pinyin character only, and the sort is stable, so names that
                // share a letter keep their server order: pins Zhang, Liu, Li become Liu, Li,
                // Zhang. A null pin sorts first.
                pin.sortBy{
                    it.pin?.first()
                }
            }
            friendAdapter.setNewData(pin)
            friendAdapter.notifyDataSetChanged()
            recommendList.clear()
            recommendList.addAll(contactModel.recommendList)
            telRecommendAdapter.setNewData(recommendList)
            telRecommendAdapter.notifyDataSetChanged()
        }
    }

    override fun initData(argments: Bundle) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Initial load; onResume loads again, so coming back from RecommendActivity refreshes both
        // lists.
        viewModel.loadContactList(1)
    }

    override fun initView(rootView: View) {
        toggleStatusBarHeight(requireView().findViewById(R.id.viewStatus))
        friendList = arrayListOf()
        recommendList = arrayListOf()
        pin = arrayListOf()
        friendAdapter = FriendAdapter(false)
        // A grid with one span lays out its rows like a vertical list.
        val linearLayoutManager = GridLayoutManager(context, 1)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rvFriend).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvFriend).adapter = friendAdapter
        // Draws the letter headers and dividers; it acts only on FriendAdapter, so it is added to
        // this list and not to rvRecommend.
        requireView().findViewById<RecyclerView>(R.id.rvFriend).addItemDecoration(
            TelItemDirection(
                requireContext()
            )
        )
        telRecommendAdapter = TelRecommendAdapter()
        val linearLayoutManager2 = GridLayoutManager(context, 1)
        linearLayoutManager2.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rvRecommend).layoutManager =
            linearLayoutManager2
        requireView().findViewById<RecyclerView>(R.id.rvRecommend).adapter = telRecommendAdapter
        requireView().findViewById<LinearLayout>(R.id.llRecommend).setOnClickListener {
            startActivity(Intent(context, RecommendActivity::class.java))
        }
        // Opens the chat screen by route, passing the tapped friend's name as roomTopic.
        friendAdapter.setOnItemClickListener { adapter, view, position ->
            PRouter.navigate(context, ARouter.getInstance().build("/signal/FakeChatActivity")
                .withString("roomTopic", (adapter.data[position] as TelBean2).name))
        }
        telRecommendAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvAddFriend -> {
                    // The server-side add is left to the view model; the local lists change at
                    // once, without waiting for its result.
                    viewModel.addRecommendFriend(telRecommendAdapter.getItem(position)!!.uid)
                    // The new friend is appended at the end of pin; it moves to its sorted place
                    // when the next getContactList emission rebuilds the list.
                    pin.add(
                        com.calrovel.module_signal.contract.TelBean2(
                            recommendList[position].uid,
                            recommendList[position].avatar,
                            recommendList[position].username,
                            PinyinUtil.toPinyin(recommendList[position].username),
                            false
                        )
                    )
                    friendAdapter.notifyDataSetChanged()
                    // The row is removed only after it has been copied into pin, because position
                    // refers to this list before it shrinks.
                    recommendList.remove(recommendList[position])
                    telRecommendAdapter.notifyDataSetChanged()
                }
                R.id.ivDelete -> {
                    // Dismissing drops the row locally only; nothing goes to the view model, so
                    // the next reload replaces this list with whatever the view model returns.
                    recommendList.remove(recommendList[position])
                    telRecommendAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadContactList(1)
    }

    /**
     * Sizes the status-bar spacer to the status bar's height so the content starts below it.
     */
    private fun toggleStatusBarHeight(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the spacer's parent to be a LinearLayout; below API 19 the spacer
            // keeps its layout height.
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = StatusBarUtil.getStatusBarHeight(activity)
            view.layoutParams = layoutParams
        }

    }
}
