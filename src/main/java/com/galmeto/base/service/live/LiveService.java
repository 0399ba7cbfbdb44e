/*
 * Retrofit endpoints of the live API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.live;

import com.galmeto.base.bean.EntenModel;
import com.galmeto.base.bean.LiveModel;
import com.galmeto.base.bean.common.CommonListResult;
import com.galmeto.base.bean.common.CommonParseModel;
import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LiveService {
    @POST("/live/liveList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonListResult<LiveModel>> liveList(@Field("uid") String uid, @Field("tag") String tag);

    @POST("/live/enterRoom")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<EntenModel>> getEntenModel(@Field("hostUid") int hostUid, @Field("avRoomId") int avRoomId,
                                                          @Field("pwd") String pwd, @Field("uid") int uid);
}
