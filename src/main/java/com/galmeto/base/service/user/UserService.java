/*
 * Retrofit endpoints of the user API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.user;

import com.galmeto.base.bean.UserInfo;
import com.galmeto.base.bean.MaotaiGuideModel;
import com.galmeto.base.bean.OrganizeUserTypeBean;
import com.galmeto.base.bean.SignModel;
import java.util.List;
import com.galmeto.base.bean.LastMomentBean;
import com.galmeto.base.bean.BannerModel;
import com.galmeto.base.bean.UpDataModel;
import com.galmeto.base.bean.WalletModel;
import com.galmeto.base.bean.common.CommonListResult;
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

    /**
     * The list is the payload of CommonParseModel, so it is decoded through the generic type
     * List<SignModel> rather than through a list wrapper.
     */
    @POST("/user/signList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<List<SignModel>>> signList(@Field("uid") int uid);

    /**
     * The payload is a bare String, which UserReposity passes through unchanged.
     */
    @POST("/user/sign")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<String>> sign(@Field("uid") int uid);

    @POST("/user/maotaiGuide")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<MaotaiGuideModel>> maotaiGuide(@Field("uid") int uid);

    /** One value of the account's state: "vip", "task", "unread" or "room". */
    @POST("/user/data")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<String>> userData(@Field("uid") int uid, @Field("key") String key);
    /**
     * auid names the other user and is a String, unlike the caller's int uid.
     */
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

    /**
     * This endpoint posts to /guild rather than /user, with the same uid and auid pair as the peer
     * endpoints above.
     */
    @POST("/guild/invite")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> inviteGuild(@Field("uid") int uid, @Field("auid") String auid);

    @POST("/statistics/liveList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> liveListStatistics(@Field("uid") int uid, @Field("type") String type, @Field("posi") String posi);

    @POST("/user/userInfo")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<UserInfo>> getUserInfo(@Field("uid") int uid);

    @POST("/user/wallet")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<WalletModel>> getWallet(@Field("uid") int uid);

    /**
     * This is the only CommonListResult endpoint in this interface, so its repository method is
     * the only one in UserReposity that uses listFilterHttpCode.
     */
    @POST("/user/bannerList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<BannerModel>> getBanners(@Field("uid") int uid);

    @POST("/user/setOnlineStatus")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> setOnlineStatus(@Field("uid") int uid, @Field("status") int status);

    @POST("/user/modifyPassword")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> modifyPassword(@Field("uid") String uid, @Field("old_password") String oldPassword,
                                                        @Field("new_password") String newPassword);

    /**
     * code is forwarded as a plain form value, and null would drop the key.
     */
    @POST("/user/bindWechat")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> bindWechat(@Field("uid") int uid, @Field("code") String code);

    /**
     * This endpoint is declared here but lives under /config. platform is its only field, and
     * UserReposity always sends "android".
     */
    @POST("/config/version")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<UpDataModel>> getVersion(@Field("platform") String platform);

    @POST("/guild/userType")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<OrganizeUserTypeBean>> getOrganizeUserType(@Field("uid") int uid);
}
