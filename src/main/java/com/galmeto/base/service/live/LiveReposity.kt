/*
 * Requests of the live API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.live

import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class LiveReposity : BaseReposity<LiveService>() {

    /** The rooms listed under a tag ("rm" hot, "xr" new, "lt" chat, "cy" talent ...). */
    fun liveList(uid: String, tag: String): Observable<List<LiveModel>> {
        return SimpleDataSource<List<LiveModel>> { apiService.liveList(uid, tag).listFilterHttpCode() }.f()
    }

    fun getEntenModel(hostUid: Int, avRoomId: Int, pwd: String, uid: Int): Observable<EntenModel> {
        return SimpleDataSource<EntenModel> { apiService.getEntenModel(hostUid, avRoomId, pwd, uid).filterHttpCode() }.f()
    }
}
