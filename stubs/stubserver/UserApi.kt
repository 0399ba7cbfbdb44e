/*
 * Part of the stub API server: the user API. Statistics points are kept in the order they come.
 */
package stubserver

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import stubserver.StubApiServer.Companion.ok

object UserApi {

    fun register(server: StubApiServer) = with(server) {
        route("/statistics/bury") { form ->
            val points = store.getJSONArray("statistics") ?: JSONArray().also { store["statistics"] = it }
            points.add(JSONObject().fluentPut("uid", form["uid"]).fluentPut("type", form["type"]))
            ok(JSONObject())
        }
    }
}
