/*
 * Retrofit endpoints of the user API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.user;

import com.galmeto.base.bean.LastMomentBean;
import com.galmeto.base.bean.UserInfo;
import com.galmeto.base.bean.common.CommonParseModel;
import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {
    @POST("/statistics/bury")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> buryStatistic(@Field("uid") int uid, @Field("type") int type);

    @POST("/user/peerState")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<UserInfo>> peerState(@Field("uid") int uid, @Field("auid") String auid);

    @POST("/user/lastMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<LastMomentBean>> lastMoment(@Field("uid") int uid, @Field("auid") String auid);

    @POST("/user/report")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> report(@Field("uid") int uid, @Field("auid") String auid, @Field("reason") String reason);

    @POST("/guild/invite")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> inviteGuild(@Field("uid") int uid, @Field("auid") String auid);

    @POST("/statistics/liveList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> liveListStatistics(@Field("uid") int uid, @Field("type") String type, @Field("posi") String posi);
}
