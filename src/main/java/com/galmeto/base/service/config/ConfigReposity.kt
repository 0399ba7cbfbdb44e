/*
 * Requests of the config API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.config

import com.galmeto.base.bean.ActiveModel
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.UnlockGoldAnchorBean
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

    fun getUnlockGoldAnchor(uid: String): Observable<UnlockGoldAnchorBean> {
        return SimpleDataSource<UnlockGoldAnchorBean> { apiService.getUnlockGoldAnchor(uid).filterHttpCode() }.f()
    }

    fun getUnlockGoldTimes(uid: String): Observable<UnlockGoldAnchorBean> {
        return SimpleDataSource<UnlockGoldAnchorBean> { apiService.getUnlockGoldTimes(uid).filterHttpCode() }.f()
    }

    fun unlockGoldAnchor(uid: String, position: Int): Observable<Any> {
        return SimpleDataSource<Any> { apiService.unlockGoldAnchor(uid, position).filterHttpCode() }.f()
    }

    fun getSwitchs(uid: Int, type: String, version: String): Observable<Switch> {
        return SimpleDataSource<Switch> { apiService.getSwitchs(uid, type, version).filterHttpCode() }.f()
    }

    fun commonUserConfig(uid: Int): Observable<ConfigBean> {
        return SimpleDataSource<ConfigBean> { apiService.commonUserConfig(uid).filterHttpCode() }.f()
    }
}
