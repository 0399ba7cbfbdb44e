/*
 * Part of the stub API server: moments. The feed lists the store's moments newest first, a page at
 * a time after last_id ("0" for the first page); a page's last_id is the id of its last moment, or
 * "-1" when nothing follows; a page is fake (is_fake 1) when it holds a fake moment. A like
 * toggles the user's like and answers with the moment's new count; reports are kept with their
 * reason.
 */
package stubserver

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import stubserver.StubApiServer.Companion.ok

object MomentApi {
    const val PAGE_SIZE = 2

    fun register(server: StubApiServer) = with(server) {
        route("/moment/momentList") { form ->
            val lastId = form["last_id"]?.toIntOrNull() ?: 0
            val after = moments(this).sortedByDescending { it.getIntValue("id") }
                .filter { lastId <= 0 || it.getIntValue("id") < lastId }
            val page = after.take(PAGE_SIZE)
            ok(JSONObject().fluentPut("list", page.map { shown(it, form.getValue("uid")) })
                .fluentPut("last_id", if (after.size > PAGE_SIZE) page.last().getString("id") else "-1")
                .fluentPut("is_fake", if (page.any { it.getIntValue("is_fake") == 1 }) 1 else 0))
        }
        route("/moment/like") { form ->
            val uid = form.getValue("uid")
            val moment = moment(this, form.getValue("id"))
            val likers = moment.getJSONArray("likers") ?: JSONArray().also { moment["likers"] = it }
            val liked = !likers.remove(uid)
            if (liked) likers.add(uid)
            moment["like_num"] = moment.getIntValue("like_num") + if (liked) 1 else -1
            ok(JSONObject().fluentPut("moment", shown(moment, uid)))
        }
        route("/moment/report") { form ->
            moment(this, form.getValue("id"))
            val reports = store.getJSONArray("moment_reports") ?: JSONArray().also { store["moment_reports"] = it }
            reports.add(JSONObject().fluentPut("uid", form["uid"]).fluentPut("id", form["id"]).fluentPut("reason", form["reason"]))
            ok(JSONObject())
        }
    }

    private fun moments(server: StubApiServer) = server.store.getJSONArray("moments").map { it as JSONObject }

    fun moment(server: StubApiServer, id: String) =
        moments(server).firstOrNull { it.getString("id") == id } ?: throw StubError(404, "动态不存在")

    /** The moment as the user sees it: whether they liked it instead of who did. */
    private fun shown(moment: JSONObject, uid: String) = JSONObject(LinkedHashMap(moment)).apply {
        remove("likers")
        put("is_like", uid in (moment.getJSONArray("likers") ?: JSONArray()).map(Any::toString))
    }
}
