/*
 * Requests of the live API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.live

import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.GroupManageModel
import com.galmeto.base.bean.HomeTextBean
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.NearAllBean
import com.galmeto.base.bean.RankingListResult
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

/**
 * Endpoints whose service type is CommonListResult go through listFilterHttpCode and emit a List.
 * Single-object endpoints go through filterHttpCode. Each request is built inside the lambda given
 * to SimpleDataSource, and callers subscribe to the result of asObservable().
 */
class LiveReposity : BaseReposity<LiveService>() {

    /** The rooms listed under a tag ("rm" hot, "xr" new, "lt" chat, "cy" talent ...). */
    fun liveList(uid: String, tag: String): Observable<List<LiveModel>> {
        return SimpleDataSource<List<LiveModel>> { apiService.liveList(uid, tag).listFilterHttpCode() }.asObservable()
    }

    /**
     * hostUid, avRoomId, pwd and uid are forwarded by position. Three of them are Int, so their
     * order alone decides which value lands in which form field.
     */
    fun getEntenModel(hostUid: Int, avRoomId: Int, pwd: String, uid: Int): Observable<EntenModel> {
        return SimpleDataSource<EntenModel> { apiService.getEntenModel(hostUid, avRoomId, pwd, uid).filterHttpCode() }.asObservable()
    }

    /** Review builds: the review anchors under a tag. */
    fun rwLiveList(uid: String, tag: String): Observable<List<LiveModel>> {
        return SimpleDataSource<List<LiveModel>> { apiService.rwLiveList(uid, tag).listFilterHttpCode() }.asObservable()
    }

    /**
     * page and size are Strings and are forwarded as given; for example, page "2" and size "20"
     * become the form values 2 and 20.
     */
    fun newFollowList(uid: String, page: String, size: String): Observable<List<LiveModel>> {
        return SimpleDataSource<List<LiveModel>> { apiService.newFollowList(uid, page, size).listFilterHttpCode() }.asObservable()
    }

    fun liveGuanzhuList(uid: String): Observable<List<LiveModel>> {
        return SimpleDataSource<List<LiveModel>> { apiService.liveGuanzhuList(uid).listFilterHttpCode() }.asObservable()
    }

    fun homeText(uid: String): Observable<List<HomeTextBean>> {
        return SimpleDataSource<List<HomeTextBean>> { apiService.homeText(uid).listFilterHttpCode() }.asObservable()
    }

    /**
     * lng and lat travel as text, so their precision is whatever the caller's string holds.
     * rwNewNearbyList and nearbyList take the same arguments and return the same bean; only the
     * endpoint differs.
     */
    fun rwNewNearbyList(uid: String, lng: String, lat: String): Observable<NearAllBean> {
        return SimpleDataSource<NearAllBean> { apiService.rwNewNearbyList(uid, lng, lat).filterHttpCode() }.asObservable()
    }

    fun nearbyList(uid: String, lng: String, lat: String): Observable<NearAllBean> {
        return SimpleDataSource<NearAllBean> { apiService.nearbyList(uid, lng, lat).filterHttpCode() }.asObservable()
    }

    fun getHotLiveBanner(uid: String): Observable<List<BannerModel>> {
        return SimpleDataSource<List<BannerModel>> { apiService.getHotLiveBanner(uid).listFilterHttpCode() }.asObservable()
    }

    /**
     * All six arguments are forwarded in order. page, roomUid, anchorUid and uid are all Int, so a
     * swap compiles and sends the values under the wrong keys.
     */
    fun getGroupManage(page: Int, roomUid: Int, anchorUid: Int, type: String, action: String, uid: Int): Observable<GroupManageModel> {
        return SimpleDataSource<GroupManageModel> { apiService.getGroupManage(page, roomUid, anchorUid, type, action, uid).filterHttpCode() }.asObservable()
    }

    /** A ranking list by category (consume, spend, family) and time range (daily, week, month, total). */
    fun rankList(uid: Int, type: String, time: String): Observable<RankingListResult> {
        return SimpleDataSource<RankingListResult> { apiService.rankList(uid, type, time).filterHttpCode() }.asObservable()
    }

    /**
     * setHideRank and cancelHideRank share one signature and an untyped Any reply; only the
     * endpoint they call differs.
     */
    fun setHideRank(uid: Int, chart: String, param: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.setHideRank(uid, chart, param).filterHttpCode() }.asObservable()
    }

    fun cancelHideRank(uid: Int, chart: String, param: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.cancelHideRank(uid, chart, param).filterHttpCode() }.asObservable()
    }
}
