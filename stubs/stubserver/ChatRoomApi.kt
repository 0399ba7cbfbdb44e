/*
 * Part of the stub API server: chat groups, contacts and friend recommendations. Adding a
 * recommended user moves them into the friends of both users; a new group lists its creator and
 * members and shows in each member's group list.
 */
package stubserver

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import stubserver.StubApiServer.Companion.ok

object ChatRoomApi {

    fun register(server: StubApiServer) = with(server) {
        route("/SmallPackage/chatGroupList") { form ->
            val uid = form.getValue("uid")
            val groups = store.getJSONArray("groups").map { it as JSONObject }
                .filter { uid in it.getJSONArray("members").map(Any::toString) }
                .map { group ->
                    JSONObject().fluentPut("id", group["id"]).fluentPut("title", group["title"]).fluentPut("url", group["url"])
                        .fluentPut("member_list", group.getJSONArray("members").map { member(user(it.toString())) })
                }
            ok(groups)
        }
        route("/SmallPackage/contactList") { form ->
            val uid = form.getValue("uid")
            ok(
                JSONObject()
                    .fluentPut("friendList", userList("friends", uid).map { member(user(it.toString())) })
                    .fluentPut("recommendList", userList("recommends", uid).map { member(user(it.toString())) })
            )
        }
        route("/SmallPackage/recommendFriendList") { form ->
            ok(userList("recommends", form.getValue("uid")).map { member(user(it.toString())) })
        }
        route("/SmallPackage/addRecommendFriend") { form ->
            val uid = form.getValue("uid")
            val auId = form.getValue("auId")
            user(auId)
            userList("recommends", uid).remove(auId)
            if (auId !in userList("friends", uid)) userList("friends", uid).add(auId)
            if (uid !in userList("friends", auId)) userList("friends", auId).add(uid)
            ok(JSONObject())
        }
        route("/SmallPackage/addChatGroup") { form ->
            val uid = form.getValue("uid")
            val members = listOf(uid) + form.getValue("auIds").split(",").filter { it.isNotEmpty() && it != uid }
            members.forEach { user(it) }
            if (members.size < 3) throw StubError(400, "群聊至少需要三人")
            val groups = store.getJSONArray("groups")
            val group = JSONObject().fluentPut("id", (groups.size + 1).toString()).fluentPut("title", form.getValue("title"))
                .fluentPut("url", "").fluentPut("members", JSONArray(members.toMutableList<Any>()))
            groups.add(group)
            ok(JSONObject().fluentPut("id", group["id"]))
        }
    }

    private fun member(user: JSONObject) = JSONObject()
        .fluentPut("uid", user["uid"]).fluentPut("username", user["username"]).fluentPut("avatar", user["avatar"])
}
