/*
 * Shows recommended contacts first, then friends grouped under pinyin initials, and lets the user
 * add or dismiss recommendations. setViewData requests the list. The getNewContactList observer
 * stores it in originalDate and rebuilds the sections through updateContacts. Adding a friend goes
 * through the view model; its success observer moves the saved addFriendData entry from
 * recommendList to friendList and rebuilds. Both fields are lateinit, so that observer depends on
 * a list having arrived and an add click having happened first.
 */
package com.calrovel.module_signal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.github.promeg.pinyinhelper.Pinyin
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.calrovel.module_signal.contract.RecommendActivity
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.ContactSectionBean
import kotlinx.android.synthetic.main.fragment_contacts.*
import java.text.Collator
import java.util.Locale

class ContactsFragment : BaseFragment<RoomViewModel>(){
    private val collator = Collator.getInstance(Locale.CHINA);
    private lateinit var addFriendData: ContactSectionBean
    private val adapter: ContactAdapter by lazy {
        ContactAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val data = adapter.data[position] as ContactSectionBean
                // A tap on the recommendations header opens RecommendActivity. A tap on a contact
                // opens the chat screen only when the contact has a typeName, which updateContacts
                // gives only to friends, so a plain tap on a recommended row, or on a letter header,
                // which has no contact, does nothing.
                if(data.isHeader && data.header == "全部好友"){
                       startActivity(Intent(context,RecommendActivity::class.java ))
            }else{
                    if(!data.t?.typeName.isNullOrEmpty()){
                        PRouter.navigate(context, ARouter.getInstance().build("/signal/FakeChatActivity").withString("roomTopic",(adapter.data[position] as ContactSectionBean).t.username))
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val data = adapter.data[position] as ContactSectionBean
                when(view.id){
                    R.id.tvAddFriend->{
                        // Kept for the add-success observer, which moves this entry once the view
                        // model reports success. A second add before that report replaces it.
                        this@ContactsFragment.addFriendData = data
                        viewModel.addRecommendFriend(addFriendData.t.uid)
                    }
                    R.id.ivDelete->{
                        // The entry is removed from both the adapter and originalDate, so a later
                        // rebuild after an add does not bring the dismissed recommendation back.
                        adapter.remove(position)
                        this@ContactsFragment.originalDate.recommendList.remove(data.t)
                    }
                }
            }
        }

    }
    private lateinit var originalDate: ContactSectionBean.ContactBean
    @Override
    override fun requestLayoutId(): Int {

        return R.layout.fragment_contacts;
    }

    @Override
    override fun initData(argments: Bundle?) {

    }

    @Override
    override fun initView(rootView: View) {
        rvContacts.layoutManager = LinearLayoutManager(context)
        rvContacts.adapter = adapter
    }

    @Override
    override fun setViewData(savedInstanceState: Bundle?) {
        viewModel.loadNewContactList(1)
    }

    override fun observeLiveData() {
        viewModel.run {
            getAddRecommendFriend.observe(this@ContactsFragment, Observer {
                ToastUtil.show(context, "添加联系人成功")
                originalDate.recommendList.remove(addFriendData.t)
                originalDate.friendList.add(addFriendData.t)
                updateContacts(originalDate)
            })
            getNewContactList.observe(this@ContactsFragment, Observer {
                originalDate = it
                updateContacts(it)
            })
        }
    }

    private fun updateContacts(contactBean: ContactSectionBean.ContactBean) {
        val sectionData = mutableListOf<ContactSectionBean>()
        val typeList = ArrayList<String>()
        if (!contactBean.recommendList.isNullOrEmpty()) {
            sectionData.add(ContactSectionBean(true, "全部好友"))
            contactBean.recommendList.forEach { bean ->
                sectionData.add(ContactSectionBean(bean))
            }
        }
        if (!contactBean.friendList.isNullOrEmpty()) {
            // group friends by the first letter of the pinyin of their name
            contactBean.friendList.forEach {
                // Only the first character of the username is converted, and the upper-case first
                // letter of its pinyin becomes the section key. A Latin initial such as b in bob
                // becomes B.
                val type = Pinyin.toPinyin(it.username[0])
                it.typeName = type.first().uppercaseChar().toString()
                if (!typeList.contains(it.typeName)) {
                    typeList.add(it.typeName)
                }
            }

            // Keys are sorted in plain String order, not with the collator, and friendList is
            // ordered by the same key.
            typeList.sort()
            contactBean.friendList.sortBy {it.typeName}
            // Each key gets one header followed by its friends, found by scanning the whole friend
            // list once per key.
            typeList.forEach { topic ->
                sectionData.add(ContactSectionBean(true, topic))
                contactBean.friendList.forEach {
                    if (it.typeName == topic) {
                        sectionData.add(ContactSectionBean(it))
                    }
                }
            }
        }

        // The rebuilt sections replace the adapter data, always with recommendations placed before
        // the friend groups.
        adapter.setNewData(sectionData)

    }
}
