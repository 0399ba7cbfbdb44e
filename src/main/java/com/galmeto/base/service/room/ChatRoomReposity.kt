/*
 * Exposes chat-room, contact and friend-recommendation requests as RxJava Observables. Each method
 * builds its apiService call inside a lambda, hands it to SimpleDataSource and returns
 * asObservable(). No state is kept between calls, so they can be made in any order.
 */
package com.galmeto.base.service.room

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.ChatRoomModel
import com.galmeto.base.bean.ContactModel
import com.galmeto.base.bean.ContactSectionBean
import com.galmeto.base.bean.RecommendFriendList
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode

import io.reactivex.Observable

class ChatRoomReposity :BaseReposity<ChatRoomService>() {


    /**
     * List endpoints go through listFilterHttpCode instead of filterHttpCode.
     */
    fun getRoomListData(uid:String):Observable<List<ChatRoomModel>>{
        return SimpleDataSource<List<ChatRoomModel>>{ apiService.getRoomListData(uid).listFilterHttpCode() }.asObservable()
    }


    fun getContactList(uid:String,isRe:String):Observable<ContactModel>{
        return SimpleDataSource<ContactModel>{ apiService.getContactList(uid,isRe).filterHttpCode() }.asObservable()
    }

    fun getNewContactList(uid : String,isRe: String):Observable<ContactSectionBean.ContactBean>{
        return SimpleDataSource<ContactSectionBean.ContactBean>{ apiService.getNewContactList(uid,isRe).filterHttpCode() }.asObservable()
    }

    fun getRecommendFriendList(uid:String):Observable<List<RecommendFriendList>>{
        return SimpleDataSource<List<RecommendFriendList>>{ apiService.getRecommendFriendList(uid).listFilterHttpCode() }.asObservable()
    }

    /**
     * The result type is Any, so no typed payload reaches the caller.
     */
    fun getAddRecommendFriend(uid:String,auId:String):Observable<Any>{
        return SimpleDataSource<Any>{apiService.getAddRecommendFriend(uid,auId).filterHttpCode() }.asObservable()
    }

    /**
     * auIds is a single String, so the caller must encode several ids into it before calling.
     */
    fun getAddChatGroup(uid:String,auIds:String,title:String):Observable<Any>{
        return SimpleDataSource<Any>{apiService.getAddChatGroup(uid,auIds,title).filterHttpCode() }.asObservable()
    }


}
