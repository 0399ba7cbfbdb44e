/*
 * Screen for creating a group chat. The user picks members on TelActivity, sees them in a
 * four-column grid with delete buttons, types a name of at most five characters, and submits
 * through RoomViewModel.addChatGroup. selectedAuids and the adapter's data both track the chosen
 * members, and onActivityResult and the delete handler keep them in step. The create button is
 * enabled only when the name is non-empty and at least two members are listed. That check is
 * repeated after deletions, after text changes and in onResume, and a getAddChatGroup emission
 * finishes the screen.
 */
package com.calrovel.module_signal.contract

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.quararen.toast.ToastUtil
import com.calrovel.module_signal.R
import com.calrovel.module_signal.RoomViewModel
import com.galmeto.base.BaseActivity
import kotlinx.android.synthetic.main.activity_a.*
import java.util.concurrent.TimeUnit

class AddGroupActivity : BaseActivity<RoomViewModel>(), TextWatcher {

    /**
     * Sent to TelActivity as hasSelect and cleared and refilled whenever a non-empty result comes
     * back.
     */
    var selectedAuids = arrayListOf<String>()
    /**
     * Only success reaches this observer; a failure is handled inside the view model, so the
     * screen stays open.
     */
    override fun observeLiveData() {
        viewModel.getAddChatGroup.observe(this, Observer {
            ToastUtil.show(this, "创建群组成功")
            finish()
        })
    }

    /**
     * Assigned in setViewData, so afterTextChanged and onResume depend on that having run first.
     */
    lateinit var buildGroupUserAdapter: BuildGroupUserAdapter

    override fun requestLayoutId(): Int {
        return R.layout.activity_a
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        toolbar.visibility = View.GONE
        buildGroupUserAdapter = BuildGroupUserAdapter()

        val layoutManager = GridLayoutManager(this, 4)
        rvGroupUsers.layoutManager = layoutManager
        rvGroupUsers.adapter = buildGroupUserAdapter

        btnInvite.setOnClickListener { view ->
            val intent = Intent(this, TelActivity::class.java)
            intent.putStringArrayListExtra("hasSelect", selectedAuids)
            // Request code 10 is matched in onActivityResult, which also requires result code 100
            // before reading the list.
            startActivityForResult(intent, 10)
        }

        buildGroupUserAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == R.id.ivDelete) {
                // The id is removed before the row is dropped, because afterwards the same
                // position refers to a different member.
                if (selectedAuids.contains(buildGroupUserAdapter.data[position].uid)) {
                    selectedAuids.remove(buildGroupUserAdapter.data[position].uid)
                }
                buildGroupUserAdapter.data.remove(buildGroupUserAdapter.data[position])
                buildGroupUserAdapter.notifyDataSetChanged()

                // Count against the limit of 10, e.g. deleting one of three members shows 2/10.
                tvNumber.text = "${buildGroupUserAdapter.data.size}/10"

                // Same enable rule as afterTextChanged and onResume: a non-empty name and at least
                // two members.
                if (groupName.text.isNotEmpty() && buildGroupUserAdapter.data.size >= 2) {
                    tvBuildGroup.setBackgroundResource(R.drawable.shape_build_group_bg)
                    tvBuildGroup.isEnabled = true
                } else {
                    tvBuildGroup.setBackgroundResource(R.drawable.shape_build_group_no)
                    tvBuildGroup.isEnabled = false
                }


            }
        }

        groupName.addTextChangedListener(this)

        // throttleFirst passes only the first event in each 1000 ms window, so rapid repeated taps
        // send one request.
        RxView.clicks(tvBuildGroup)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                if (groupName.text.isNotEmpty() && buildGroupUserAdapter.data.size >= 2) {
                    var uIds = ""
                    val dataSize = buildGroupUserAdapter.data.size
                    // Joins uids with commas in list order, e.g. members a, b, c give "a,b,c"; the
                    // size check keeps the do-while from indexing an empty list.
                    if (dataSize > 0) {
                        var i = 0
                        do {
                            val uid = buildGroupUserAdapter.data[i].uid
                            uIds = if (i == 0) uid else "${uIds},${uid}"

                            i++
                        } while (i < dataSize)
                    }

                    this.viewModel.addChatGroup(uIds, groupName.text.toString())
                } else {
                    ToastUtil.show(this, "请检查群聊名称或者邀请人数是否超过两人")
                }
            }

        ivReturn.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10 && resultCode == 100) {
            // Reads the chosen members from the "l" extra; a missing or empty list leaves the
            // current selection and grid unchanged.
            val list: ArrayList<TelBean2>? = data!!.extras!!.getParcelableArrayList<TelBean2>("l")
            if (list != null && list.isNotEmpty()) {
                selectedAuids.clear()
                list.forEach {
                    selectedAuids.add(it.uid)
                    buildGroupUserAdapter.setNewData(list)
                    buildGroupUserAdapter.notifyDataSetChanged()
                    tvNumber.text = "${list.size}/10"
                }
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val selectionStart = groupName.selectionStart
        val selectionEnd = groupName.selectionEnd
        // Caps the name at five characters: when an edit makes it longer, the range from one
        // before selectionStart to selectionEnd is deleted and the text set back, e.g. typing a
        // sixth character at the end removes it.
        if (s.length > 5) {
            s.delete(selectionStart - 1, selectionEnd)
            groupName.setText(s)
        }
        // Length against the limit, e.g. three characters show 3/5.
        tvGroupNumber.text = "${s.length}/5"

        if (groupName.text.isNotEmpty() && buildGroupUserAdapter.data.size >= 2) {
            tvBuildGroup.setBackgroundResource(R.drawable.shape_build_group_bg)
            tvBuildGroup.isEnabled = true
        } else {
            tvBuildGroup.setBackgroundResource(R.drawable.shape_build_group_no)
            tvBuildGroup.isEnabled = false
        }

    }

    fun resetInput() {
    }

    /**
     * Reapplies the enable rule when the screen returns, for example after TelActivity, because
     * the selection may have changed.
     */
    override fun onResume() {
        super.onResume()

        if (groupName.text.isNotEmpty() && buildGroupUserAdapter.data.size >= 2) {
            tvBuildGroup.setBackgroundResource(R.drawable.shape_build_group_bg)
            tvBuildGroup.isEnabled = true
        } else {
            tvBuildGroup.setBackgroundResource(R.drawable.shape_build_group_no)
            tvBuildGroup.isEnabled = false
        }
    }
}
