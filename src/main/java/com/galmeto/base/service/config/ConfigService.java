/*
 * Retrofit endpoints of the config API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.config;

import com.galmeto.base.bean.ActiveModel;
import com.galmeto.base.bean.IsRechargeModel;
import com.galmeto.base.bean.NewFirstChargeBean;
import com.galmeto.base.bean.ReceiveUserModel;
import com.galmeto.base.bean.YiYuanRechargeModel;
import com.galmeto.base.bean.ConfigBean;
import com.galmeto.base.bean.Switch;
import com.galmeto.base.bean.UnlockGoldAnchorBean;
import com.galmeto.base.bean.common.CommonParseModel;
import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfigService {
    /** One setting of the app's configuration, by key. */
    @POST("/config/appConfig")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<String>> appConfig(@Field("uid") int uid, @Field("key") String key);

    @POST("/config/activeInfo")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<ActiveModel>> activeInfo(@Field("uid") int uid);

    /**
     * type selects which first-charge offer comes back. ConfigReposity fills uid from
     * UserInfoManager rather than from its caller.
     */
    @POST("/config/firstChargeConfigNew")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<NewFirstChargeBean>> getFirstChargeConfigNew(@Field("uid") int uid, @Field("type") int type);

    @POST("/config/newFirstCharge")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<NewFirstChargeBean>> getNewFirstChargeBean(@Field("uid") int uid);

    @POST("/config/isRecharge")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<IsRechargeModel>> isRecharge(@Field("uid") int uid);

    /**
     * This endpoint and the next ones declare uid as String rather than int, but the form value is
     * text either way.
     */
    @POST("/config/yiyuanRecharge")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<YiYuanRechargeModel>> isYiYuanRechargeModel(@Field("uid") String uid);

    @POST("/config/sm1yuanDraw")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> getSm1yuanDraw(@Field("uid") String uid);

    /**
     * cpi and limit are String fields, so an empty string is sent as an empty form value, while
     * null drops the key.
     */
    @POST("/config/receiveUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<ReceiveUserModel>> getReceiveUser(@Field("uid") String uid, @Field("cpi") String cpi,
                                                                  @Field("limit") String limit);

    @POST("/config/unlockGoldAnchorList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<UnlockGoldAnchorBean>> getUnlockGoldAnchor(@Field("uid") String uid);

    @POST("/config/unlockGoldTimes")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<UnlockGoldAnchorBean>> getUnlockGoldTimes(@Field("uid") String uid);

    /**
     * Sends uid together with the int position. The reply payload is untyped Object, which
     * ConfigReposity exposes as Any.
     */
    @POST("/config/unlockGoldAnchor")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> unlockGoldAnchor(@Field("uid") String uid, @Field("position") int position);

    /**
     * version is sent as free text alongside type, and nothing here checks its format.
     */
    @POST("/config/switchs")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Switch>> getSwitchs(@Field("uid") int uid, @Field("type") String type, @Field("version") String version);

    @POST("/config/commonUserConfig")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<ConfigBean>> commonUserConfig(@Field("uid") int uid);
}
