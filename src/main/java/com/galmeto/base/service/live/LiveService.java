/*
 * Retrofit endpoints of the live API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.live;

import com.galmeto.base.bean.BannerModel;
import com.galmeto.base.bean.EntenModel;
import com.galmeto.base.bean.GroupManageModel;
import com.galmeto.base.bean.HomeTextBean;
import com.galmeto.base.bean.LiveModel;
import com.galmeto.base.bean.NearAllBean;
import com.galmeto.base.bean.RankingListResult;
import com.galmeto.base.bean.common.CommonListResult;
import com.galmeto.base.bean.common.CommonParseModel;
import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints returning CommonListResult pair with listFilterHttpCode in LiveReposity, and those
 * returning CommonParseModel pair with filterHttpCode, so changing a wrapper type here means
 * switching the filter there. Paths start with a slash and resolve from the base URL's root, which
 * lets the /rank endpoints sit beside the /live ones in this interface.
 */
public interface LiveService {
    @POST("/live/liveList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<LiveModel>> liveList(@Field("uid") String uid, @Field("tag") String tag);

    /**
     * The method is named getEntenModel but posts to /live/enterRoom. pwd is a String field, so a
     * null password leaves the key out of the form entirely.
     */
    @POST("/live/enterRoom")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<EntenModel>> getEntenModel(@Field("hostUid") int hostUid, @Field("avRoomId") int avRoomId,
                                                          @Field("pwd") String pwd, @Field("uid") int uid);

    /**
     * It has the same fields and list type as liveList but posts to a different path.
     */
    @POST("/live/rwLiveList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<LiveModel>> rwLiveList(@Field("uid") String uid, @Field("tag") String tag);

    @POST("/live/newFollowList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<LiveModel>> newFollowList(@Field("uid") String uid, @Field("page") String page, @Field("size") String size);

    @POST("/live/guanzhuList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<LiveModel>> liveGuanzhuList(@Field("uid") String uid);

    @POST("/live/homeText")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<HomeTextBean>> homeText(@Field("uid") String uid);

    /**
     * The coordinates are String fields, sent exactly as the caller formatted them.
     */
    @POST("/live/rwNearbyList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<NearAllBean>> rwNewNearbyList(@Field("uid") String uid, @Field("lng") String lng, @Field("lat") String lat);

    @POST("/live/nearbyList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<NearAllBean>> nearbyList(@Field("uid") String uid, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * The banner list comes back as CommonListResult, so it needs the list filter, unlike the
     * CommonParseModel endpoints around it.
     */
    @POST("/live/hotBanner")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<BannerModel>> getHotLiveBanner(@Field("uid") String uid);

    /**
     * Sends six fields in one call. page, roomUid, anchorUid and uid are int and reach the form as
     * decimal text; for example, page 1 is sent as "1".
     */
    @POST("/live/groupManage")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<GroupManageModel>> getGroupManage(@Field("page") int page, @Field("roomUid") int roomUid, @Field("anchorUid") int anchorUid, @Field("type") String type, @Field("action") String action, @Field("uid") int uid);

    /**
     * The ranking endpoints from here on post to /rank rather than /live. type and time pick the
     * category and range as free text.
     */
    @POST("/rank/rankList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<RankingListResult>> rankList(@Field("uid") int uid, @Field("type") String type, @Field("time") String time);

    /**
     * Hiding and cancelling send the same three fields, and the reply payload is untyped Object.
     */
    @POST("/rank/hideRank")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> setHideRank(@Field("uid") int uid, @Field("chart") String chart, @Field("param") String param);

    @POST("/rank/cancelHideRank")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> cancelHideRank(@Field("uid") int uid, @Field("chart") String chart, @Field("param") String param);
}
