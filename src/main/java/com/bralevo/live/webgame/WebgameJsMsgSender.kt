package com.bralevo.live.webgame

import com.example.xwalkmodule.entities.n2j.N2JClose
import com.example.xwalkmodule.entities.n2j.N2JHanshake
import com.example.xwalkmodule.webViewImplementations.LiveWebViev
import com.example.xwalkmodule.webViewImplementations.Native2Js
import com.example.xwalkmodule.webViewImplementations.Native2JsSerializer
import com.google.gson.GsonBuilder

/**
 * App → page (N2J) messages. Each is one JSON object handed to the page's global function
 * nativeToJsEvent(message) (defined by raw/wrapper_html, which passes it on to the game page):
 *   {"id":"<id from clientReady>","capabilities":{"overrideLobbyMenu":true,"logoutOnHome":true},"name":"HANDSHAKE"}
 *   {"name":"CLOSE","immediately":false}
 */
class WebgameJsMsgSender(private val webView: LiveWebViev) {

    fun handshake(id: String, capabilities: N2JHanshake.Capabilities) {
        send(N2JHanshake(id, capabilities, Native2Js.HANDSHAKE))
    }

    fun closePlatform(immediately: Boolean) {
        send(N2JClose(Native2Js.CLOSE, immediately))
    }

    private fun send(message: Any) {
        webView.loadUrl("javascript:nativeToJsEvent(" + gson.toJson(message) + ");void(0);")
    }

    companion object {
        private val gson = GsonBuilder().registerTypeAdapter(Native2Js::class.java, Native2JsSerializer()).create()
    }
}
