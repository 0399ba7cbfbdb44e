/*
 * Retrofit endpoints of the gift API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.gift;

import com.galmeto.base.bean.RoomUserInfoBean;
import com.galmeto.base.bean.common.CommonParseModel;
import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiftService {
    @POST("/gift/useprop")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<RoomUserInfoBean>> useprop(@Field("uid") int uid, @Field("roomId") String roomId,
                                                           @Field("prid") int prid, @Field("choose") String choose);
}
