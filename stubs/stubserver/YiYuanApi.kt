/*
 * Part of the stub API server: the first-charge offers, recharge status (unpaid unless a test puts
 * the uid into "recharged"), the one-yuan draw and its receive records by page, prop reuse, and the
 * private chat's peer profile, last moment, reports and guild invite.
 */
package stubserver

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import stubserver.StubApiServer.Companion.ok
import java.text.SimpleDateFormat
import java.util.Date

object YiYuanApi {

    fun register(server: StubApiServer) = with(server) {
        fun list(key: String) = store.getJSONArray(key) ?: JSONArray().also { store[key] = it }
        fun paid(uid: String?) = uid in list("recharged").map(Any::toString)
        fun drawn(uid: String?) = uid in list("yiyuan_drawn").map(Any::toString)
        fun offer(key: String) = ok(store.getJSONObject("first_charge").getJSONObject(key) ?: JSONObject())

        route("/config/newFirstCharge") { offer("new") }
        route("/config/firstChargeConfigNew") { form -> offer(form.getValue("type")) }
        route("/config/isRecharge") { form -> ok(JSONObject().fluentPut("isRecharge", paid(form["uid"]))) }
        route("/config/yiyuanRecharge") { form ->
            val uid = form["uid"]
            ok(JSONObject().fluentPut("is_recharge", if (paid(uid)) 1 else 0).fluentPut("is_draw", if (paid(uid) && !drawn(uid)) 1 else 0))
        }
        route("/config/sm1yuanDraw") { form ->
            val uid = form.getValue("uid")
            if (!paid(uid)) throw StubError(400, "请先充值")
            if (drawn(uid)) throw StubError(400, "已经抽过奖了")
            list("yiyuan_drawn").add(uid)
            val award = store.getJSONArray("yiyuan_awards").random().toString()
            list("receive_records").add(0, JSONObject().fluentPut("uid", uid).fluentPut("avatar", user(uid)["avatar"])
                .fluentPut("coin", "1元").fluentPut("award", award).fluentPut("init_time", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())))
            ok(JSONObject().fluentPut("award", award))
        }
        route("/config/receiveUser") { form ->
            val page = form.getValue("cpi").toInt()
            val size = form["limit"].orEmpty().ifEmpty { "5" }.toInt()
            val records = list("receive_records").map { it as JSONObject }.filter { it.getString("uid") == form["uid"] }
            val rows = records.drop((page - 1) * size).take(size)
            ok(JSONObject().fluentPut("list", rows).fluentPut("npi", if (page * size < records.size) page + 1 else -1))
        }
        route("/gift/useprop") { form ->
            val props = store.getJSONObject("props").getJSONObject(form["uid"]) ?: JSONObject()
            val left = props.getIntValue(form.getValue("prid"))
            if (left <= 0) throw StubError(400, "道具数量不足")
            props[form.getValue("prid")] = left - 1
            ok(JSONObject().fluentPut("safty_expire_time", System.currentTimeMillis() / 1000 + 24 * 3600))
        }
        route("/user/peerState") { form ->
            val peer = user(form.getValue("auid"))
            if (form["auid"] !in userList("friends", form.getValue("uid")).map(Any::toString)) throw StubError(403, "需要互相关注才能私聊")
            ok(JSONObject().fluentPut("uid", peer.getIntValue("uid")).fluentPut("nickname", peer["username"])
                .fluentPut("avatar", peer["avatar"]).fluentPut("sign", peer["sign"]))
        }
        route("/user/lastMoment") { form -> ok(JSONObject().fluentPut("isAnchor", form["auid"] in list("anchors").map(Any::toString))) }
        route("/user/report") { form ->
            user(form.getValue("auid"))
            list("reports").add(JSONObject(form.toMutableMap<String, Any>()))
            ok(JSONObject())
        }
        route("/guild/invite") { form ->
            if (store.getJSONObject("guild_types").getIntValue(form["uid"]) <= 0) throw StubError(400, "请先加入公会")
            list("guild_invites").add(JSONObject(form.toMutableMap<String, Any>()))
            ok(JSONObject())
        }
    }
}
