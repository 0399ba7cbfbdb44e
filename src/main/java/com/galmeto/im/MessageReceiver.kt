/*
 * Hands each message the IM service pushes (JSON with a "type") to the parsers registered for it;
 * the first parser that takes it ends the search.
 */
package com.galmeto.im

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quararen.logger.LogUtil

object MessageReceiver {
    private val parsers = ArrayList<MessageParser>()

    /** Registers a parser. */
    @JvmStatic
    fun register(parser: MessageParser) {
        synchronized(parsers) { parsers.add(parser) }
    }

    @JvmStatic
    fun remove(parser: MessageParser) {
        synchronized(parsers) { parsers.remove(parser) }
    }

    fun onMessage(message: String) {
        val json = try { JSON.parseObject(message) } catch (e: Exception) { null }
        if (json == null || synchronized(parsers) { ArrayList(parsers) }.none { it.parse(json) }) LogUtil.log("IM message not handled: $message")
    }

    interface MessageParser {
        /** Handles the message and answers true when it is of this parser's kind. */
        fun parse(message: JSONObject): Boolean
    }
}
