/*
 * Wraps ARouter. init registers arouter-api's own group (its interceptor and autowired services)
 * before ARouter.init, then this program's own routes, one group per path, because no generated
 * route classes are scanned from a dex here. navigate opens a path or a built Postcard; a path
 * whose screen is not in this program is reported lost by ARouter, and logged.
 */
package com.quararen.prouter

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.quararen.logger.LogUtil

object PRouter {

    /** Paths of the screens this program holds, with their activities. */
    private val routes = mapOf<String, Class<out Activity>>(
        "/signal/AddGroupActivity" to com.calrovel.module_signal.contract.AddGroupActivity::class.java,
        "/signal/FakeChatActivity" to com.calrovel.module_signal.FakeChatActivity::class.java,
        "/userCenter/setting" to com.galmeto.moudule.user.setting.SettingActivity::class.java,
        "/userCenter/aboutMe" to com.galmeto.moudule.user.setting.SettingAboutMe::class.java,
        "/signal/DynamicActivity" to com.calrovel.module_signal.DynamicActivity::class.java,
        "/signal/DynamicVideoActivity" to com.calrovel.module_signal.DynamicVideoActivity::class.java
    )

    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        if (debug) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        ARouter.init(app)
        routes.forEach { (path, activity) ->
            val group = path.split("/")[1]
            ARouter.getInstance().addRouteGroup {
                it[path] = RouteMeta.build(RouteType.ACTIVITY, activity, path, group, 0, 0)
            }
        }
    }

    @JvmStatic
    fun navigate(context: Context?, path: String) {
        navigate(context, ARouter.getInstance().build(path))
    }

    @JvmStatic
    @JvmOverloads
    fun navigate(context: Context?, postcard: Postcard, callBack: PRouterCallBack? = null) {
        postcard.navigation(context, object : NavigationCallback {
            override fun onFound(postcard: Postcard?) {
                callBack?.onFound(postcard)
            }

            override fun onLost(postcard: Postcard?) {
                LogUtil.log("route lost: " + postcard?.path)
                callBack?.onLost(postcard)
            }

            override fun onArrival(postcard: Postcard?) {
                callBack?.onArrival(postcard)
            }

            override fun onInterrupt(postcard: Postcard?) {
                callBack?.onInterrupt(postcard)
            }
        })
    }
}
