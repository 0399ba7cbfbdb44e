/*
 * Requests of the user API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.user

import com.galmeto.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class UserReposity : BaseReposity<UserService>() {

    fun buryStatistic(uid: Int, type: Int): Observable<Any> {
        return SimpleDataSource<Any> { apiService.buryStatistic(uid, type).filterHttpCode() }.f()
    }

    fun liveListStatistics(uid: Int, type: String, posi: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.liveListStatistics(uid, type, posi).filterHttpCode() }.f()
    }
}
