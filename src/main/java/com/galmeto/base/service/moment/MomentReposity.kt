/*
 * Requests of the moments API as Observables, each through SimpleDataSource and the reply filter.
 */
package com.galmeto.base.service.moment

import com.galmeto.base.bean.MomentLikeModel
import com.galmeto.base.bean.MomentListModel
import com.galmeto.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class MomentReposity : BaseReposity<MomentService>() {

    /** The page of the tag's feed after lastId ("0" for the first page). */
    fun momentList(uid: String, lastId: String, tag: String): Observable<MomentListModel> {
        return SimpleDataSource<MomentListModel> { apiService.momentList(uid, lastId, tag).filterHttpCode() }.asObservable()
    }

    fun like(uid: String, id: String): Observable<MomentLikeModel> {
        return SimpleDataSource<MomentLikeModel> { apiService.like(uid, id).filterHttpCode() }.asObservable()
    }

    fun report(uid: String, id: String, reason: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.report(uid, id, reason).filterHttpCode() }.asObservable()
    }
}
