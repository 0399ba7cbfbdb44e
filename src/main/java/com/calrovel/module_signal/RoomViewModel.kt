/*
 * Fetches chat rooms, contacts and recommended friends for the current user through
 * ChatRoomReposity, and sends add-friend and create-group requests through it. Each result is
 * published into its own lazily created LiveData. Every public method reads the user id from
 * UserInfoManager and subscribes to the repository call. Success goes to a private setter that
 * assigns the matching LiveData, and failure goes to a private handler that prints the stack
 * trace. Screens observe the LiveData fields rather than taking return values, and a failed
 * request leaves the previous value in place.
 */
package com.calrovel.module_signal

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.ChatRoomModel
import com.galmeto.base.bean.ContactModel
import com.galmeto.base.bean.ContactSectionBean
import com.galmeto.base.bean.RecommendFriendList
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.room.ChatRoomReposity
import io.reactivex.functions.Consumer

class RoomViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on first access by either an observer or the setter, so both always share the same
     * instance.
     */
    val roomListData by lazy {
        MutableLiveData<List<ChatRoomModel>>()
    }


    /**
     * Despite the get prefix, these are properties, not calls; each holds only the latest
     * successful response for its request.
     */
    val getContactList by lazy {
        MutableLiveData<ContactModel>()
    }


    val getNewContactList by lazy {
        MutableLiveData<ContactSectionBean.ContactBean>()
    }


    val getRecommendFriendList by lazy {
        MutableLiveData<List<RecommendFriendList>>()
    }


    val getAddRecommendFriend by lazy {
        MutableLiveData<Any>()
    }


    /**
     * AddGroupActivity observes this only for the emission itself and ignores the value, so any
     * successful response counts as success.
     */
    val getAddChatGroup by lazy {
        MutableLiveData<Any>()
    }


    /**
     * The user id is converted to a string because the repository methods take string parameters;
     * the returned subscription is not kept, so the request cannot be cancelled from here.
     */
    fun loadRoomList() {
        getRepo(ChatRoomReposity::class.java).getRoomListData(
            UserInfoManager.getUserId().toString()
        )
            .subscribe(Consumer {
                setRoomListValue(it)
            }, Consumer {
                printRoomListError(it)
            })
    }

    private fun setRoomListValue(it: List<ChatRoomModel>) {
        roomListData.value = it
    }

    private fun printRoomListError(it: Throwable) {
        it.printStackTrace()
    }


    /**
     * Each call replaces getContactList with the newest response, so callers that want to build up
     * several pages must merge them themselves.
     */
    fun loadContactList(pageSize: Int) {
        getRepo(ChatRoomReposity::class.java).getContactList(
            UserInfoManager.getUserId().toString(),
            pageSize.toString()
        )
            .subscribe(Consumer {
                setContactValue(it)
            }, Consumer {
                printContactError(it)
            })
    }

    private fun setContactValue(it: ContactModel) {
        getContactList.value = it
    }

    private fun printContactError(it: Throwable) {
        it.printStackTrace()
    }


    /**
     * Same pattern as loadContactList, but keyed by pageIndex and publishing a single
     * ContactSectionBean.ContactBean.
     */
    fun loadNewContactList(pageIndex: Int) {
        getRepo(ChatRoomReposity::class.java).getNewContactList(
            UserInfoManager.getUserId().toString(),
            pageIndex.toString()
        )
            .subscribe(Consumer {
                setNewContactValue(it)
            }, Consumer {
                printNewContactError(it)
            })
    }

    private fun setNewContactValue(it: ContactSectionBean.ContactBean) {
        getNewContactList.value = it
    }

    private fun printNewContactError(it: Throwable) {
        it.printStackTrace()
    }


    fun loadRecommendFriendList() {
        getRepo(ChatRoomReposity::class.java).getRecommendFriendList(
            UserInfoManager.getUserId().toString()
        )
            .subscribe(Consumer {
                setRecommendFriendValue(it)
            }, Consumer {
                printRecommendFriendError(it)
            })
    }

    private fun setRecommendFriendValue(it: List<RecommendFriendList>) {
        getRecommendFriendList.value = it
    }

    private fun printRecommendFriendError(it: Throwable) {
        it.printStackTrace()
    }


    /**
     * auid identifies the user to add and is passed together with the current user's id.
     */
    fun addRecommendFriend(auid: String) {
        getRepo(ChatRoomReposity::class.java).getAddRecommendFriend(
            UserInfoManager.getUserId().toString(), auid
        )
            .subscribe(Consumer {
                setAddRecommendFriendValue(it)
            }, Consumer {
                printAddRecommendFriendError(it)
            })
    }

    private fun setAddRecommendFriendValue(it: Any) {
        getAddRecommendFriend.value = it
    }

    private fun printAddRecommendFriendError(it: Throwable) {
        it.printStackTrace()
    }


    /**
     * auIds is one comma-separated string, which AddGroupActivity builds from the listed members in
     * order, e.g. "u1,u2,u3".
     */
    fun addChatGroup(auIds: String, title: String) {
        getRepo(ChatRoomReposity::class.java).getAddChatGroup(
            UserInfoManager.getUserId().toString(), auIds, title
        )
            .subscribe(Consumer {
                setAddChatGroupValue(it)
            }, Consumer {
                showAddChatGroupError(it)
            })
    }

    private fun setAddChatGroupValue(it: Any) {
        getAddChatGroup.value = it
    }

    /**
     * Unlike the other error handlers, this one also passes a non-null message to asToast before
     * printing; a null message skips that step.
     */
    private fun showAddChatGroupError(it: Throwable) {
        it.message?.asToast()
        it.printStackTrace()
    }


}
