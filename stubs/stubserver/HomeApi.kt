/*
 * Part of the stub API server: the home pages and the ranking lists. Review and follow lists come
 * from the store's rooms (by tag; by the user's "follows"); the blacklist search counts the viewer
 * in the host's "blacklists"; gold-anchor unlocks spend the user's free unlock times; a ranking
 * list is the category's entries ordered by the asked time range, with hidden users shown as
 * "神秘人"; hiding or showing one's rank changes the store.
 */
package stubserver

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import stubserver.StubApiServer.Companion.ok

object HomeApi {

    fun register(server: StubApiServer) = with(server) {
        fun rooms() = store.getJSONArray("live_rooms").map { it as JSONObject }
        fun list(key: String) = store.getJSONArray(key) ?: JSONArray().also { store[key] = it }
        fun follows(uid: String) = userList("follows", uid).map(Any::toString)

        route("/live/rwLiveList") { form -> ok(rooms().filter { form.getValue("tag") in it.getJSONArray("tags").map(Any::toString) }) }
        route("/live/newFollowList") { form -> ok(rooms().filter { it.getJSONObject("host").getString("uid") in follows(form.getValue("uid")) }) }
        route("/live/guanzhuList") { form -> ok(rooms().filter { it.getJSONObject("host").getString("uid") in follows(form.getValue("uid")) }) }
        route("/live/homeText") { ok(list("home_texts")) }
        route("/live/hotBanner") { ok(list("banners")) }
        route("/live/nearbyList") { ok(JSONObject().fluentPut("list", list("nearby"))) }
        route("/live/rwNearbyList") { ok(JSONObject().fluentPut("list", list("nearby"))) }
        route("/live/groupManage") { form ->
            val members = userList(form.getValue("type") + "s", form.getValue("anchorUid")).map(Any::toString)
            ok(JSONObject().fluentPut("countNum", members.count { it == form["uid"] }))
        }
        route("/config/unlockGoldAnchorList") { form -> ok(JSONObject().fluentPut("list", userList("gold_unlocks", form.getValue("uid")))) }
        route("/config/unlockGoldTimes") { form -> ok(JSONObject().fluentPut("times", unlockTimes(form.getValue("uid")))) }
        route("/config/unlockGoldAnchor") { form ->
            val uid = form.getValue("uid")
            val times = unlockTimes(uid)
            if (times <= 0) throw StubError(400, "解锁次数已用完")
            store.getJSONObject("gold_unlock_times")[uid] = times - 1
            userList("gold_unlocks", uid).add(form.getValue("position").toInt())
            ok(JSONObject())
        }
        route("/config/switchs") { form -> ok(JSONObject().fluentPut("isSwitchs", store.getJSONObject("switches").getBooleanValue(form.getValue("type")))) }
        route("/config/commonUserConfig") { form ->
            ok(store.getJSONObject("user_config").getJSONObject(form.getValue("uid")) ?: JSONObject().fluentPut("isShowDailyDraw", false))
        }
        route("/statistics/liveList") { form ->
            list("live_list_statistics").add(JSONObject().fluentPut("uid", form["uid"]).fluentPut("type", form["type"]).fluentPut("posi", form["posi"]))
            ok(JSONObject())
        }
        route("/rank/rankList") { form ->
            val type = form.getValue("type")
            val time = form.getValue("time")
            val hidden = userList("hidden_ranks", type + "Chart").map(Any::toString)
            val entries = (store.getJSONObject("ranks").getJSONArray(type) ?: JSONArray()).map { it as JSONObject }
                .sortedByDescending { it.getIntValue(time) }
                .map {
                    val hide = it.getString("uid") in hidden
                    JSONObject().fluentPut("uid", it["uid"]).fluentPut("avatar", if (hide) "" else it["avatar"])
                        .fluentPut("nickname", if (hide) "神秘人" else it["nickname"]).fluentPut("value", it.getString(time))
                }
            ok(JSONObject().fluentPut("data", entries).fluentPut("is_set_btn", if (form["uid"] in hidden) 1 else 0))
        }
        route("/rank/hideRank") { form ->
            val hidden = userList("hidden_ranks", form.getValue("chart"))
            if (form.getValue("uid") !in hidden.map(Any::toString)) hidden.add(form.getValue("uid"))
            ok(JSONObject())
        }
        route("/rank/cancelHideRank") { form ->
            userList("hidden_ranks", form.getValue("chart")).removeIf { it.toString() == form["uid"] }
            ok(JSONObject())
        }
    }

    private fun StubApiServer.unlockTimes(uid: String): Int {
        val times = store.getJSONObject("gold_unlock_times") ?: JSONObject().also { store["gold_unlock_times"] = it }
        return times.getInteger(uid) ?: 1
    }
}
