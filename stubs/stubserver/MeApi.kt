/*
 * Part of the stub API server: the me tab and settings. The profile (every field the app's
 * UserInfo reads), wallet and online status come from the user in the store; the password changes
 * only when the old one matches; a WeChat bind keeps the WeChat account on the user; the app's
 * latest version is the store's.
 */
package stubserver

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import stubserver.StubApiServer.Companion.ok

object MeApi {

    fun register(server: StubApiServer) = with(server) {
        route("/user/userInfo") { form ->
            val user = user(form.getValue("uid"))
            ok(
                JSONObject().fluentPut("uid", user["uid"]).fluentPut("nickname", user["username"]).fluentPut("avatar", user["avatar"])
                    .fluentPut("sign", user["sign"]).fluentPut("vip", JSONObject().fluentPut("level", user["vip_level"]))
                    .fluentPut("online_status", user["online_status"]).fluentPut("concern", user["concern"]).fluentPut("fans", user["fans"])
                    .fluentPut("cellphone", user["cellphone"]).fluentPut("authStatus", user["authStatus"])
                    .fluentPut("isManager", user["isManager"]).fluentPut("member", user["member"]).fluentPut("famLeader", user["famLeader"])
                    .fluentPut("orgLeader", user["orgLeader"]).fluentPut("is_signer", user["is_signer"]).fluentPut("getHonorCoin", user["getHonorCoin"])
                    .fluentPut("medals", user["medals"]).fluentPut("isShowShop", user["isShowShop"])
            )
        }
        route("/user/wallet") { form -> ok(JSONObject().fluentPut("coin_remain", user(form.getValue("uid")).getLongValue("coin"))) }
        route("/user/bannerList") { ok(store.getJSONArray("me_banners")) }
        route("/user/setOnlineStatus") { form ->
            user(form.getValue("uid"))["online_status"] = form.getValue("status")
            ok(JSONObject())
        }
        route("/user/modifyPassword") { form ->
            val user = users().firstOrNull { it.getString("uid") == form["uid"] } ?: throw StubError(404, "用户不存在")
            if (user.getString("password") != form["old_password"]) throw StubError(400, "原密码错误")
            if (form.getValue("new_password").length < 8) throw StubError(400, "新密码至少8位")
            user["password"] = form.getValue("new_password")
            ok(JSONObject())
        }
        route("/user/bindWechat") { form ->
            val code = form.getValue("code")
            if (code.isEmpty()) throw StubError(400, "微信授权失败")
            user(form.getValue("uid"))["wechat"] = code
            ok(JSONObject())
        }
        route("/config/version") { ok(store.getJSONObject("app_version")) }
    }
}
