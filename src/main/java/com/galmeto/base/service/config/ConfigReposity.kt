/*
 * Requests of the config API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.config

import com.galmeto.base.bean.ActiveModel
import com.galmeto.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class ConfigReposity : BaseReposity<ConfigService>() {
    fun appConfig(uid: Int, key: String): Observable<String> {
        return SimpleDataSource<String> { apiService.appConfig(uid, key).filterHttpCode() }.f()
    }

    fun activeInfo(uid: Int): Observable<ActiveModel> {
        return SimpleDataSource<ActiveModel> { apiService.activeInfo(uid).filterHttpCode() }.f()
    }
}
