/*
 * Requests of the gift API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.gift

import com.galmeto.base.bean.RoomUserInfoBean
import com.galmeto.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class GiftReposity : BaseReposity<GiftService>() {

    /** Uses the prop prid again in the room with the chosen option; the reply tells the new expiry. */
    fun useprop(uid: Int, roomId: String, prid: Int, choose: String): Observable<RoomUserInfoBean> {
        return SimpleDataSource<RoomUserInfoBean> { apiService.useprop(uid, roomId, prid, choose).filterHttpCode() }.asObservable()
    }
}
