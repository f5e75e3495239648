/*
 * Connects a game web view to native app actions. On construction it builds a callback set,
 * attaches it to the receiver and exposes the receiver to the page under the name jsToNativeEvent.
 * Messages from the page come in through these callbacks, and most of them post their work to the
 * app handler because they touch activity views, the event queue or API clients. Messages to the
 * page go out through the sender, which wraps the same web view. destroy removes the callbacks and
 * clears the container.
 */
package com.bralevo.live.webgame

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import com.example.xwalkmodule.entities.j2n.ExternalUrlType
import com.example.xwalkmodule.entities.j2n.J2NGeneralOpenUrl
import com.example.xwalkmodule.entities.n2j.N2JHanshake
import com.example.xwalkmodule.webViewImplementations.IJsMsgCallbacks
import com.example.xwalkmodule.webViewImplementations.IJsMsgReciever
import com.example.xwalkmodule.webViewImplementations.LiveWebViev
import com.bralevo.live.CommonApplication
import com.bralevo.live.Preferences
import com.bralevo.live.logic.Event
import com.bralevo.live.ui.LiveWebViewClient
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.utils.U
import com.bralevo.live.utils.web.WebViewerHelper
import com.bralevo.live.web.WebViewClientFactory

class WebController(internal val container: FrameLayout, internal val webview: LiveWebViev, internal val receiver: IJsMsgReciever) {
    internal var preferences: Preferences
    internal var sender: WebgameJsMsgSender
    internal var application: CommonApplication?
    internal var jsMsgCallbacks: IJsMsgCallbacks

    init {
        this.preferences = U.app().userPreferences
        this.sender = WebgameJsMsgSender(this.webview)
        this.application = U.app()
        this.jsMsgCallbacks = object : IJsMsgCallbacks {
            override fun openLobbyMenu(visible: Boolean) {
                // Casts the view's context to the activity, so the view must be hosted by an
                // AbstractLiveActivity.
                U.handler().post {
                    (webview.getContext() as AbstractLiveActivity).menuVisibilityController.changeVisibility(visible, true, true)
                }
            }

            override fun onClosed(closeGame: Boolean) {
                U.handler().post {
                    // Passes the closeGame flag to listeners as the data of EVENT_WEB_GAME_CLOSED.
                    U.app().eventQueue.postEvent(Event.EVENT_WEB_GAME_CLOSED, closeGame)
                }
            }

            // Shuts down the new API client first and then logs out the older API. The factory is
            // read again before the second step, and either step is skipped if the factory or its
            // client is null.
            override fun logout() {
                U.handler().post {
                    var apiFactory = U.app().apiFactory
                    if (null != apiFactory) {
                        var newLiveApi = apiFactory.getNewLiveApi()
                        if (null != newLiveApi) {
                            newLiveApi.shutdown()
                        }
                    }
                    apiFactory = U.app().apiFactory
                    if (null != apiFactory) {
                        var liveAPI = apiFactory.getLiveAPI()
                        if (null != liveAPI) {
                            liveAPI.logout()
                        }
                    }
                }
            }

            override fun closeGame(reason: String?) {}

            // Replies to the page's ready signal with a handshake that echoes its id, reports the
            // configured lobby-menu override and always turns on logout on home.
            override fun clientReady(id: String) {
                U.handler().post {
                    var capabilities: N2JHanshake.Capabilities = N2JHanshake.Capabilities()
                            .setOverrideLobbyMenu(U.config().internal.overrideLobbyMenu).setLogoutOnHome(true)
                    sender.handshake(id, capabilities)
                }
            }

            override fun openUrl(openUrlObj: J2NGeneralOpenUrl) {
                var type = ExternalUrlType.fromString(openUrlObj.type)
                // A Cashier link opens the native deposit screen unless multi-domain is on. In
                // that case it falls through and opens in the viewer like any other link.
                if (type == ExternalUrlType.Cashier) {
                    if (!U.config().isMultiDomainEnabled) {
                        U.handler().post {
                            (webview.getContext() as AbstractLiveActivity).openDeposit()
                        }
                        return
                    }
                }
                // The URL comes in encoded. If it decodes to null or an empty string, nothing
                // opens.
                val decodedUrl = Uri.decode(openUrlObj.url)
                if (!TextUtils.isEmpty(decodedUrl)) {
                    // The viewer is dismissed when the page reports an SSL error
                    val webViewClient = WebViewClientFactory.getWebViewClient(webview.getContext(), false, null,
                            LiveWebViewClient.WebViewSslErrorHandler(WebViewerHelper::dismiss), false)
                    WebViewerHelper.show(WebViewerHelper.Builder(webview.getContext(), decodedUrl).setCustomWebViewClient(webViewClient))
                }
            }
        }
        // The callbacks are attached before the receiver is exposed to the page, so a handler is
        // in place for the first message.
        receiver.addOnJsMsgCallback(jsMsgCallbacks)
        webview.AddJavaScriptInterface(receiver, "jsToNativeEvent")
    }


    fun destroy() {
        // Removing the same object that was added in init stops further messages from reaching
        // this controller.
        receiver.removeOnJsMsgCallback(jsMsgCallbacks)
        container.removeAllViews()
    }

    fun onEvent(event: Event<*>, eventData: Any?) {
        when (event.getType()) {
            // Sends the same non-forced close request as requestCloseGame. Event types not listed
            // here are ignored.
            Event.EventType.CLOSE_GAME_IF_POSSIBLE -> sender.closePlatform(false)
            Event.EventType.ON_VIDEO_SIZE -> Log.d(TAG, "ON_VIDEO_SIZE")
            else -> {}
        }
    }


    fun requestCloseGame() {
        sender.closePlatform(false)
    }

    companion object {
        internal val TAG = WebController::class.java.simpleName
    }
}
