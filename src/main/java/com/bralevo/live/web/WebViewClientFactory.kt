package com.bralevo.live.web

import android.content.Context
import com.bralevo.live.config.enums.WebViewClientType
import com.bralevo.live.ui.LiveWebViewClient
import com.bralevo.live.ui.activity.OnPageLoadListener
import com.bralevo.live.web.loginstrategy.ILoginStrategy
import com.bralevo.live.utils.U
import com.bralevo.live.web.loginstrategy.HtcmdLoginStrategy
import com.bralevo.live.web.loginstrategy.LadbrokesLoginStrategy
import com.bralevo.live.web.loginstrategy.PPLoginStrategy

object WebViewClientFactory {

    /**
     * loginPage: the client logs in with the strategy of config internal.webViewClientType
     * (LADBROKES and PP read cookies after each page; any other type, BET365 included, takes the
     * page's htcmd:login?username=..&password=.. URL).
     */
    @JvmStatic
    fun getWebViewClient(context: Context, clearCookies: Boolean, pageLoadListener: OnPageLoadListener?,
                         sslErrorHandler: LiveWebViewClient.WebViewSslErrorHandler?, loginPage: Boolean): BaseWebViewClient {
        if (!loginPage) {
            return BaseWebViewClient(context, clearCookies, pageLoadListener, sslErrorHandler, null, false)
        }
        val strategy: ILoginStrategy = when (U.config().internal.webViewClientType) {
            WebViewClientType.LADBROKES -> LadbrokesLoginStrategy()
            WebViewClientType.PP -> PPLoginStrategy()
            else -> HtcmdLoginStrategy()
        }
        return BaseWebViewClient(context, clearCookies, pageLoadListener, sslErrorHandler, strategy, strategy !is HtcmdLoginStrategy)
    }
}
