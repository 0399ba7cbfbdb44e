/*
 * Declares Retrofit endpoints for contacts, chat groups and friend recommendations. Every call is
 * a form-encoded POST whose fields come from the method parameters. Each returns an RxJava
 * Observable that Renovace is told to observe on the main thread. Callers get a wrapper model
 * (CommonParseModel or CommonListResult) rather than the bare payload.
 */
package com.galmeto.base.service.room;

import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;
import com.galmeto.base.bean.ChatRoomModel;
import com.galmeto.base.bean.ContactModel;
import com.galmeto.base.bean.ContactSectionBean;
import com.galmeto.base.bean.RecommendFriendList;
import com.galmeto.base.bean.common.CommonListResult;
import com.galmeto.base.bean.common.CommonParseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChatRoomService {
    @POST("/SmallPackage/contactList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<ContactModel>> getContactList(@Field("uid")String uid, @Field("isRe")String isre);

    /**
     * Calls the same endpoint with the same fields as getContactList, but the response is parsed
     * into ContactSectionBean.ContactBean instead of ContactModel.
     */
    @POST("/SmallPackage/contactList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<ContactSectionBean.ContactBean>> getNewContactList(@Field("uid")String uid, @Field("isRe")String isre);

    @POST("/SmallPackage/addChatGroup")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> getAddChatGroup(@Field("uid")String uid, @Field("auIds")String auIds,
                                                        @Field("title")String title);

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path rather than from the host root.
     */
    @POST("SmallPackage/recommendFriendList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<RecommendFriendList>> getRecommendFriendList(@Field("uid")String uid);

    @POST("/SmallPackage/chatGroupList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<ChatRoomModel>> getRoomListData(@Field("uid")String uid);

    @POST("/SmallPackage/addRecommendFriend")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> getAddRecommendFriend(@Field("uid")String uid, @Field("auId")String auId);
}
