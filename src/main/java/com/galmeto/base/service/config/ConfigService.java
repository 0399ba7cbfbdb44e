/*
 * Retrofit endpoints of the config API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.config;

import com.galmeto.base.bean.ActiveModel;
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
}
