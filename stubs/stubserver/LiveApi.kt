/*
 * Part of the stub API server: live rooms. The lists come from the store's rooms by tag; entering
 * a room counts the viewer in and hands out its stream address.
 */
package stubserver

import com.alibaba.fastjson.JSONObject
import stubserver.StubApiServer.Companion.ok

object LiveApi {

    fun register(server: StubApiServer) = with(server) {
        route("/live/liveList") { form ->
            val tag = form.getValue("tag")
            ok(store.getJSONArray("live_rooms").map { it as JSONObject }.filter { tag in it.getJSONArray("tags").map(Any::toString) })
        }
        route("/live/enterRoom") { form ->
            val room = store.getJSONArray("live_rooms").map { it as JSONObject }
                .firstOrNull { it.getString("avRoomId") == form["avRoomId"] } ?: throw StubError(404, "直播间不存在")
            room["online"] = room.getIntValue("online") + 1
            ok(JSONObject().fluentPut("avRoomId", room["avRoomId"]).fluentPut("hostUid", room.getJSONObject("host")["uid"])
                .fluentPut("online", room["online"]).fluentPut("steamurl", room["steamurl"]))
        }
    }
}
