/*
 * Requests of the user API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.user

import com.galmeto.base.bean.LastMomentBean
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class UserReposity : BaseReposity<UserService>() {

    fun buryStatistic(uid: Int, type: Int): Observable<Any> {
        return SimpleDataSource<Any> { apiService.buryStatistic(uid, type).filterHttpCode() }.f()
    }

    /** The chat peer's profile; refused unless the two follow each other. */
    fun peerState(uid: Int, auid: String): Observable<UserInfo> {
        return SimpleDataSource<UserInfo> { apiService.peerState(uid, auid).filterHttpCode() }.f()
    }

    fun lastMoment(uid: Int, auid: String): Observable<LastMomentBean> {
        return SimpleDataSource<LastMomentBean> { apiService.lastMoment(uid, auid).filterHttpCode() }.f()
    }

    fun report(uid: Int, auid: String, reason: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.report(uid, auid, reason).filterHttpCode() }.f()
    }

    fun inviteGuild(uid: Int, auid: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.inviteGuild(uid, auid).filterHttpCode() }.f()
    }

    fun liveListStatistics(uid: Int, type: String, posi: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.liveListStatistics(uid, type, posi).filterHttpCode() }.f()
    }
}
