/*
 * Part of the stub API server: what the main screen loads at start and on resume. Signing in
 * counts one more day and closes today's calendar; settings and account values come from the
 * store; an unknown setting is an error.
 */
package stubserver

import com.alibaba.fastjson.JSONObject
import stubserver.StubApiServer.Companion.ok
import java.time.LocalDate

object MainApi {

    fun register(server: StubApiServer) = with(server) {
        fun sign(uid: String) = (store.getJSONObject("sign") ?: JSONObject().also { store["sign"] = it })
            .let { it.getJSONObject(uid) ?: JSONObject().fluentPut("days", 0).fluentPut("last", "").also { s -> it[uid] = s } }
        val rewards = { store.getJSONArray("sign_rewards").map(Any::toString) }
        route("/user/signList") { form ->
            val state = sign(form.getValue("uid"))
            if (state.getString("last") == LocalDate.now().toString()) ok(null)
            else ok(rewards().mapIndexed { i, reward ->
                JSONObject().fluentPut("day", i + 1).fluentPut("reward", reward).fluentPut("is_sign", if (i < state.getIntValue("days")) 1 else 0)
            })
        }
        route("/user/sign") { form ->
            val state = sign(form.getValue("uid"))
            if (state.getString("last") == LocalDate.now().toString()) throw StubError(400, "今天已签到")
            val days = state.getIntValue("days")
            state.fluentPut("days", days + 1).fluentPut("last", LocalDate.now().toString())
            ok("签到成功，获得" + rewards()[days % rewards().size])
        }
        route("/user/maotaiGuide") { form ->
            val user = user(form.getValue("uid"))
            ok(JSONObject().fluentPut("maotaiTune", user.getBooleanValue("maotaiTune")).fluentPut("isBuy", user.getIntValue("isBuy")))
        }
        route("/guild/userType") { form ->
            ok(JSONObject().fluentPut("organize_user_type", store.getJSONObject("guild_types")?.getIntValue(form.getValue("uid")) ?: 0))
        }
        route("/user/data") { form ->
            ok(store.getJSONObject("user_data")?.getJSONObject(form.getValue("uid"))?.getString(form.getValue("key")) ?: "0")
        }
        route("/config/appConfig") { form ->
            ok(store.getJSONObject("app_config").getString(form.getValue("key")) ?: throw StubError(404, "no such setting"))
        }
        route("/config/activeInfo") { ok(store["active"]) }
    }
}
