package com.example.xwalkmodule.webViewImplementations

import android.util.Log
import com.example.xwalkmodule.entities.j2n.J2NGeneralOpenUrl
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Page → app (J2N) messages. The page calls jsToNativeEvent.jsToNativeEvent(msg) or
 * jsToNativeEvent.postMessage(msg) with one JSON object; "name" names the message, the other
 * fields are its data:
 *   {"name":"clientReady","id":"<page id>"}            -> clientReady(id); the app answers with the handshake
 *   {"name":"openLobbyMenu","visible":true}            -> openLobbyMenu(visible)
 *   {"name":"onClosed","closeGame":true}               -> onClosed(closeGame)
 *   {"name":"closeGame","reason":"<text or absent>"}   -> closeGame(reason)
 *   {"name":"logout"}                                  -> logout()
 *   {"name":"openUrl","type":"Cashier","url":"<url, may be URI-encoded>"} -> openUrl(J2NGeneralOpenUrl)
 * Missing booleans read as false. A message that is not JSON or has an unknown name is logged and dropped.
 * App → page (N2J) messages: see com.bralevo.live.webgame.WebgameJsMsgSender.
 */
abstract class JsMsgReceiver : IJsMsgReciever {

    private val callbacks = CopyOnWriteArrayList<IJsMsgCallbacks>()

    override fun addOnJsMsgCallback(jsMsgCallbacks: IJsMsgCallbacks) {
        callbacks.addIfAbsent(jsMsgCallbacks)
    }

    override fun removeOnJsMsgCallback(jsMsgCallbacks: IJsMsgCallbacks) {
        callbacks.remove(jsMsgCallbacks)
    }

    fun javaScriptToNativeEvent(message: String?) {
        val json: JsonObject
        try {
            json = JsonParser.parseString(message).asJsonObject
        } catch (e: Exception) {
            Log.e(TAG, "Not a J2N message: $message")
            return
        }
        val name = string(json, "name")
        for (callback in callbacks) {
            when (name) {
                "clientReady" -> callback.clientReady(string(json, "id") ?: "")
                "openLobbyMenu" -> callback.openLobbyMenu(bool(json, "visible"))
                "onClosed" -> callback.onClosed(bool(json, "closeGame"))
                "closeGame" -> callback.closeGame(string(json, "reason"))
                "logout" -> callback.logout()
                "openUrl" -> callback.openUrl(gson.fromJson(json, J2NGeneralOpenUrl::class.java))
                else -> Log.w(TAG, "Unknown J2N message: $name")
            }
        }
    }

    private fun string(json: JsonObject, key: String): String? =
        json.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun bool(json: JsonObject, key: String): Boolean =
        json.get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    companion object {
        private const val TAG = "JsMsgReceiver"
        private val gson = Gson()
    }
}
