/*
 * Requests of the user API as Observables, each through SimpleDataSource and the reply filters.
 */
package com.galmeto.base.service.user

import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.MaotaiGuideModel
import com.galmeto.base.bean.OrganizeUserTypeBean
import com.galmeto.base.bean.SignModel
import com.galmeto.base.bean.LastMomentBean
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.WalletModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

/**
 * Each method forwards its arguments to the UserService method of the same name inside a
 * SimpleDataSource lambda and returns asObservable(). The filter follows the service's wrapper
 * type: CommonListResult replies go through listFilterHttpCode and CommonParseModel ones through
 * filterHttpCode, even when the payload itself is a list.
 */
class UserReposity : BaseReposity<UserService>() {

    fun buryStatistic(uid: Int, type: Int): Observable<Any> {
        return SimpleDataSource<Any> { apiService.buryStatistic(uid, type).filterHttpCode() }.asObservable()
    }

    /**
     * signList's payload is a List inside CommonParseModel, not a CommonListResult, so it uses
     * filterHttpCode; getBanners below is the list-wrapper case.
     */
    fun signList(uid: Int): Observable<List<SignModel>> {
        return SimpleDataSource<List<SignModel>> { apiService.signList(uid).filterHttpCode() }.asObservable()
    }

    /** Signs today in; the answer is the server's message. */
    fun sign(uid: Int): Observable<String> {
        return SimpleDataSource<String> { apiService.sign(uid).filterHttpCode() }.asObservable()
    }

    fun maotaiGuide(uid: Int): Observable<MaotaiGuideModel> {
        return SimpleDataSource<MaotaiGuideModel> { apiService.maotaiGuide(uid).filterHttpCode() }.asObservable()
    }

    /**
     * key names one state value, and the reply is the raw string, left for the caller to
     * interpret.
     */
    fun userData(uid: Int, key: String): Observable<String> {
        return SimpleDataSource<String> { apiService.userData(uid, key).filterHttpCode() }.asObservable()
    }

    /** The chat peer's profile; refused unless the two follow each other. */
    fun peerState(uid: Int, auid: String): Observable<UserInfo> {
        return SimpleDataSource<UserInfo> { apiService.peerState(uid, auid).filterHttpCode() }.asObservable()
    }

    fun lastMoment(uid: Int, auid: String): Observable<LastMomentBean> {
        return SimpleDataSource<LastMomentBean> { apiService.lastMoment(uid, auid).filterHttpCode() }.asObservable()
    }

    fun report(uid: Int, auid: String, reason: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.report(uid, auid, reason).filterHttpCode() }.asObservable()
    }

    fun inviteGuild(uid: Int, auid: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.inviteGuild(uid, auid).filterHttpCode() }.asObservable()
    }

    /**
     * type and posi are forwarded as free text to the statistics endpoint, and the reply is
     * untyped.
     */
    fun liveListStatistics(uid: Int, type: String, posi: String): Observable<Any> {
        return SimpleDataSource<Any> { apiService.liveListStatistics(uid, type, posi).filterHttpCode() }.asObservable()
    }
    /**
     * From here on, the expression-bodied methods let Kotlin infer SimpleDataSource's type
     * argument from the declared return type, so the result type and the service payload must
     * agree for the code to compile.
     */
    fun getUserInfo(uid: Int): Observable<UserInfo> = SimpleDataSource { apiService.getUserInfo(uid).filterHttpCode() }.asObservable()

    fun getWallet(uid: Int): Observable<WalletModel> = SimpleDataSource { apiService.getWallet(uid).filterHttpCode() }.asObservable()

    fun getBanners(uid: Int): Observable<List<BannerModel>> = SimpleDataSource { apiService.getBanners(uid).listFilterHttpCode() }.asObservable()

    /**
     * status is sent as an int form field, and this layer does not restrict its values.
     */
    fun setOnlineStatus(uid: Int, status: Int): Observable<Any> =
        SimpleDataSource<Any> { apiService.setOnlineStatus(uid, status).filterHttpCode() }.asObservable()

    /**
     * uid is a String here, while most methods in this class take Int; both reach the server as
     * text.
     */
    fun modifyPassword(uid: String, oldPassword: String, newPassword: String): Observable<Any> =
        SimpleDataSource<Any> { apiService.modifyPassword(uid, oldPassword, newPassword).filterHttpCode() }.asObservable()

    fun bindWechat(uid: Int, code: String): Observable<Any> = SimpleDataSource<Any> { apiService.bindWechat(uid, code).filterHttpCode() }.asObservable()

    /**
     * This method takes no user. The platform field is always the literal "android", so every call
     * asks for the same platform's version record.
     */
    fun getVersion(): Observable<UpDataModel> = SimpleDataSource { apiService.getVersion("android").filterHttpCode() }.asObservable()

    /** The user's place in a guild. */
    fun getOrganizeUserType(uid: Int): Observable<OrganizeUserTypeBean> {
        return SimpleDataSource<OrganizeUserTypeBean> { apiService.getOrganizeUserType(uid).filterHttpCode() }.asObservable()
    }
}
