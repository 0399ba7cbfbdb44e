/*
 * Stand-in for the app's API server (not available here): a small HTTP server on this machine's
 * loopback address that answers the Retrofit services' form posts from an in-memory store, seeded
 * from stub-seed.json. Each area of the API registers its endpoints in a file of its own beside
 * this one. Replies take the server's shape: {"code":200,"msg":...,"data":...}.
 */
package stubserver

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class StubApiServer {
    /** The store: users, friends and recommendations per user, chat groups, ... */
    lateinit var store: JSONObject
        private set

    /** Every form post received, in order, as path and fields. */
    val requests = mutableListOf<Pair<String, Map<String, String>>>()

    private val routes = HashMap<String, (Map<String, String>) -> Any?>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        reset()
        ChatRoomApi.register(this)
        LiveApi.register(this)
        UserApi.register(this)
        MainApi.register(this)
        YiYuanApi.register(this)
        HomeApi.register(this)
        MeApi.register(this)
        MomentApi.register(this)
        server.createContext("/") { exchange -> answer(exchange) }
    }

    fun route(path: String, handler: (Map<String, String>) -> Any?) {
        routes[path] = handler
    }

    /** Puts the store back to the seed and forgets the requests. */
    @Synchronized
    fun reset() {
        store = JSON.parseObject(StubApiServer::class.java.getResourceAsStream("/stub-seed.json")!!.reader(Charsets.UTF_8).readText())
        requests.clear()
    }

    fun start(): StubApiServer {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
    }

    /** The user with this uid, as the store holds it. */
    fun user(uid: String): JSONObject = users().first { it.getString("uid") == uid }

    fun users(): List<JSONObject> = store.getJSONArray("users").map { it as JSONObject }

    /** The list under key for this uid (friends, recommends ...), created empty when missing. */
    fun userList(key: String, uid: String): JSONArray {
        val perUser = store.getJSONObject(key) ?: JSONObject().also { store[key] = it }
        return perUser.getJSONArray(uid) ?: JSONArray().also { perUser[uid] = it }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val query = exchange.requestURI.rawQuery.orEmpty()
        val fields = parseForm(listOf(body, query).filter { it.isNotEmpty() }.joinToString("&"))
        val handler = synchronized(this) {
            requests.add(path to fields)
            routes[path]
        }
        val reply = if (handler == null) {
            fail(404, "no such endpoint: $path")
        } else {
            try {
                synchronized(this) { handler(fields) }
            } catch (e: StubError) {
                fail(e.code, e.message)
            }
        }
        val bytes = JSON.toJSONString(reply).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(form: String): Map<String, String> = form.split("&").filter { it.isNotEmpty() }.associate {
        val (key, value) = (it.split("=", limit = 2) + "").take(2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    companion object {
        fun ok(data: Any?): JSONObject = JSONObject().fluentPut("code", 200).fluentPut("msg", "success").fluentPut("data", data)

        fun fail(code: Int, msg: String?): JSONObject = JSONObject().fluentPut("code", code).fluentPut("msg", msg)
    }
}

/** Thrown by a handler to answer with an error code and message. */
class StubError(val code: Int, override val message: String) : RuntimeException(message)
