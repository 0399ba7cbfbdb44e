/*
 * Retrofit endpoints of the moments API; each is a form-encoded POST observed on the main thread.
 */
package com.galmeto.base.service.moment;

import com.galmeto.base.bean.MomentLikeModel;
import com.galmeto.base.bean.MomentListModel;
import com.galmeto.base.bean.common.CommonParseModel;
import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each method hands back the raw wrapped reply; MomentReposity unwraps it with filterHttpCode, so
 * a non-200 code or missing data reaches the subscriber as a RenovaceException.
 */
public interface MomentService {
    /**
     * Paging uses the last_id cursor rather than a page number, so the caller must carry the last
     * item's id over from the previous page.
     */
    @POST("/moment/momentList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<MomentListModel>> momentList(@Field("uid") String uid, @Field("last_id") String lastId,
                                                             @Field("tag") String tag);

    @POST("/moment/like")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<MomentLikeModel>> like(@Field("uid") String uid, @Field("id") String id);

    /**
     * The reply type is Object, but filterHttpCode still throws when data is null, so a 200 reply
     * without data counts as a failure.
     */
    @POST("/moment/report")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    Observable<CommonParseModel<Object>> report(@Field("uid") String uid, @Field("id") String id, @Field("reason") String reason);
}
