/*
 * What the tests share: one stub API server for the test JVM, which the app's host setting points
 * at, a signed-in user saved where a login saves it, and waiting for the main looper while
 * requests come back.
 */
package com.talbevia.live

import android.os.Looper
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.StubApiServer

object AppTestSupport {
    const val USER_ID = 1001

    val server: StubApiServer by lazy { StubApiServer().start() }

    /** Fresh server data and a signed-in user; call before the first screen starts. */
    fun signIn() {
        server.reset()
        EnvironmentConfig.HOST_URL = server.url
        UserInfoManager.saveLoginModel(LoginModel().apply {
            uid = USER_ID
            nickname = "小明"
            avatar = ""
            token = "token-1001"
        })
        UserInfoManager.saveUserInfo(UserInfo().apply {
            uid = USER_ID
            nickname = "小明"
            avatar = ""
            sign = "今天也要开心"
        })
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }

    /**
     * Runs block and fails if an error reached RxJava's global handler, where a device would end the
     * app; a failed reply changes nothing to wait on, so replies still under way get time to land
     * first. restore then puts back the server routes that the test made fail.
     */
    fun assertNothingUnhandled(restore: (StubApiServer) -> Unit = {}, block: () -> Unit) {
        var crash: Throwable? = null
        RxJavaPlugins.setErrorHandler { crash = it }
        try {
            block()
            Thread.sleep(500)
            waitUntil { true }
        } finally {
            RxJavaPlugins.reset()
            restore(server)
        }
        assertNull(crash)
    }

    /** The form fields of the requests made to a path so far. */
    fun requestsTo(path: String) = synchronized(server) { server.requests.filter { it.first == path }.map { it.second } }
}
