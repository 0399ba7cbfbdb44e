/*
 * Requests of the config API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.config

import com.galmeto.base.bean.ActiveModel
import com.galmeto.base.bean.IsRechargeModel
import com.galmeto.base.bean.NewFirstChargeBean
import com.galmeto.base.bean.ReceiveUserModel
import com.galmeto.base.bean.YiYuanRechargeModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.UnlockGoldAnchorBean
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

/**
 * Every method wraps one ConfigService call in a SimpleDataSource lambda, applies filterHttpCode
 * to the CommonParseModel reply inside that lambda, and returns asObservable(). The element type
 * matches the payload type the service declares, so a change to a service signature must be
 * mirrored here.
 */
class ConfigReposity : BaseReposity<ConfigService>() {
    fun appConfig(uid: Int, key: String): Observable<String> {
        return SimpleDataSource<String> { apiService.appConfig(uid, key).filterHttpCode() }.asObservable()
    }

    fun activeInfo(uid: Int): Observable<ActiveModel> {
        return SimpleDataSource<ActiveModel> { apiService.activeInfo(uid).filterHttpCode() }.asObservable()
    }

    /** The first-charge offer of a kind (3: the one-yuan draw). */
    fun getFirstChargeConfigNew(type: Int): Observable<NewFirstChargeBean> {
        // Unlike most methods here, this one does not take the uid from the caller: it reads
        // UserInfoManager.getUserId() inside the lambda, so the request uses whichever user that
        // call returns at the time the lambda runs.
        return SimpleDataSource<NewFirstChargeBean> { apiService.getFirstChargeConfigNew(UserInfoManager.getUserId(), type).filterHttpCode() }.asObservable()
    }

    /** The first-charge dialog's offer; one without an id means the built-in art. */
    fun getNewFirstChargeBean(): Observable<NewFirstChargeBean> {
        return SimpleDataSource<NewFirstChargeBean> { apiService.getNewFirstChargeBean(UserInfoManager.getUserId()).filterHttpCode() }.asObservable()
    }

    fun isRecharge(uid: Int): Observable<IsRechargeModel> {
        return SimpleDataSource<IsRechargeModel> { apiService.isRecharge(uid).filterHttpCode() }.asObservable()
    }

    /**
     * Here and in the methods below that take uid as a String, the value is sent exactly as given.
     * The Int methods above send the number's decimal text, so both reach the server under the
     * same uid form field.
     */
    fun isYiYuanRechargeModel(uid: String): Observable<YiYuanRechargeModel> {
        return SimpleDataSource<YiYuanRechargeModel> { apiService.isYiYuanRechargeModel(uid).filterHttpCode() }.asObservable()
    }

    /**
     * The reply has no typed payload (Object in the service), so subscribers receive Any and can
     * rely only on whether an item or an error arrives.
     */
    fun getSm1yuanDraw(uid: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.getSm1yuanDraw(uid).filterHttpCode() }.asObservable()
    }

    /** Page cpi of the user's receive records; an empty limit takes the server's page size. */
    fun getReceiveUser(uid: String, cpi: String, limit: String): Observable<ReceiveUserModel> {
        // cpi and limit are forwarded unchanged, and no number parsing or range check happens on
        // this side.
        return SimpleDataSource<ReceiveUserModel> { apiService.getReceiveUser(uid, cpi, limit).filterHttpCode() }.asObservable()
    }

    fun getUnlockGoldAnchor(uid: String): Observable<UnlockGoldAnchorBean> {
        return SimpleDataSource<UnlockGoldAnchorBean> { apiService.getUnlockGoldAnchor(uid).filterHttpCode() }.asObservable()
    }

    /**
     * Decodes into the same UnlockGoldAnchorBean as getUnlockGoldAnchor, but calls the
     * unlockGoldTimes endpoint.
     */
    fun getUnlockGoldTimes(uid: String): Observable<UnlockGoldAnchorBean> {
        return SimpleDataSource<UnlockGoldAnchorBean> { apiService.getUnlockGoldTimes(uid).filterHttpCode() }.asObservable()
    }

    fun unlockGoldAnchor(uid: String, position: Int): Observable<Any> {
        return SimpleDataSource<Any> { apiService.unlockGoldAnchor(uid, position).filterHttpCode() }.asObservable()
    }

    fun getSwitchs(uid: Int, type: String, version: String): Observable<Switch> {
        return SimpleDataSource<Switch> { apiService.getSwitchs(uid, type, version).filterHttpCode() }.asObservable()
    }

    fun commonUserConfig(uid: Int): Observable<ConfigBean> {
        return SimpleDataSource<ConfigBean> { apiService.commonUserConfig(uid).filterHttpCode() }.asObservable()
    }
}
