/*
 * Opens a URL from a Builder either in an external browser or in an in-app web viewer dialog,
 * after filling in any temporary token that the URL or its post data asks for. show checks the
 * template URL and reads the openInBrowser flag. It then passes the post data to proccessPostData
 * and the URL to proccessToken. When a token must be fetched, the callback writes the result back
 * into the same Builder and calls show again, so one request can run show several times. When
 * nothing is left to fetch, openUrl creates the viewer and keeps it in webViewer, which dismiss
 * later closes.
 */
package com.bralevo.live.utils.web

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import com.bralevo.live.CommonApplication
import com.bralevo.live.R
import com.bralevo.live.core.CoreWrapper
import com.bralevo.live.logic.Urls
import com.bralevo.live.ui.views.web.CoralWebViewDialog
import com.bralevo.live.ui.views.web.DefaultWebViewDialog
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.KotlinUtils.prepareUrlFromTemplate
import com.bralevo.live.utils.TokenType
import com.bralevo.live.utils.U
import com.bralevo.live.utils.URLBuilder
import java.net.URISyntaxException
import java.util.regex.Matcher

object WebViewerHelper {
    /**
     * Holds the viewer from the latest openUrl and is replaced on each open, so dismiss reaches
     * only the most recent one.
     */
    var webViewer: IWebViewer? = null

    /**
     * Holds the settings for a show call. show and the token callbacks rewrite templateUrl and
     * postData in place, so after show the Builder holds the rewritten values, not the ones first
     * set.
     */
    class Builder(internal var context: Context, internal var templateUrl: String) {
        internal var postData: String? = null
        internal var clearCookies = false
        internal var onDismissListener: DialogInterface.OnDismissListener? = null
        internal var hideCloseBtn = false
        internal var suppressBackButton = false
        internal var webViewClient: WebViewClient? = null
        internal var backUrls: Array<String>? = null
        internal var urlContext: ITemplateUrlContext? = null

        fun setPostData(postData: String?): Builder {
            this.postData = postData
            return this
        }

        fun setClearCookies(clearCookies: Boolean): Builder {
            this.clearCookies = clearCookies
            return this
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            this.onDismissListener = onDismissListener
            return this
        }

        fun setHideCloseBtn(hideCloseBtn: Boolean): Builder {
            this.hideCloseBtn = hideCloseBtn
            return this
        }

        fun setSuppressBackButton(suppressBackButton: Boolean): Builder {
            this.suppressBackButton = suppressBackButton
            return this
        }

        fun setWebViewClient(webViewClient: WebViewClient): Builder {
            this.webViewClient = webViewClient
            return this
        }

        fun setUrlContext(urlContext: ITemplateUrlContext): Builder {
            this.urlContext = urlContext
            return this
        }

        fun setBackUrls(vararg backUrls: String): Builder {
            this.backUrls = arrayOf(*backUrls)
            return this
        }

        /**
         * Passing true clears the client to null and passing false installs a plain WebViewClient.
         * The overload below stores a given client instead.
         */
        fun setCustomWebViewClient(setCustomWebClient: Boolean): Builder {
            this.webViewClient = if (setCustomWebClient) null else WebViewClient()
            return this
        }

        fun setCustomWebViewClient(customWebClient: WebViewClient): Builder {
            this.webViewClient = customWebClient
            return this
        }
    }

    /**
     * True only when the config, its integration section and the enableGciSdk flag are all present
     * and the flag is true. A missing config counts as disabled.
     */
    val isGciSdkEnabled: Boolean
        get() = CommonApplication.instance.config?.integration?.enableGciSdk == true

    fun show(builder: Builder) {
        val postData = builder.postData
        var openAsExternal: Boolean
        if (android.text.TextUtils.isEmpty(builder.templateUrl)) {
            Log.e(WebViewerHelper::class.java.simpleName, "Attempt to show web dialog on null reference")
            return
        }
        if (builder.templateUrl == Urls.PROMOTION.url) {
            ApplicationTracking.track(ApplicationTracking.TAP_PROMO, ApplicationTracking.LobbyType.GENERAL)
        }
        try {
            val uri = Uri.parse(builder.templateUrl)
            // The URL opens externally when its openInBrowser query parameter equals "1", as in
            // "…?openInBrowser=1". A value such as "true" keeps it in the app.
            openAsExternal =
                uri.queryParameterNames.filter { it == "openInBrowser" }.any { uri.getQueryParameter(it) == "1" }

        } catch (e: URISyntaxException) {
            openAsExternal = false
            Log.e("Incorrect URL", builder.templateUrl)
        } catch (e: UnsupportedOperationException) {
            openAsExternal = false
            Log.e("Incorrect URL", builder.templateUrl)
            return
        }

        val postUrlBuilder = prepareUrlFromTemplate(builder.urlContext)

        if (postData != null) {
            // False means a token request is under way and its callback will call show again, so
            // this pass has to stop here.
            if (!proccessPostData(postData, builder, postUrlBuilder)) return
        }

        proccessToken(builder, postUrlBuilder, openAsExternal)
    }

    /**
     * Returns true when the post data needed no token and has already been rewritten through the
     * URL builder. Returns false after starting an asynchronous token request.
     */
    private fun proccessPostData(postData: String, builder: Builder, postDataUrlBuilder: URLBuilder): Boolean {
        val matcher = pattern.matcher(postData)
        if (matcher.find()) {

            val (type, typeId, tempTokenInfo) = parseTokenInfo(matcher)

            U.app().liveAPI?.requestTempTokenWithCallback(object : CoreWrapper.OnTokenReceivedCallback {
                override fun onTokenReceived(token: String) {
                    // The token becomes a URL parameter whose name is the marker without its outer
                    // characters, so a marker "[ab]" yields parameter ab set to the token.
                    postDataUrlBuilder.addParameter(tempTokenInfo, token)
                    val postUrl = postDataUrlBuilder.buildUrl(postData)
                    builder.postData = postUrl
                    // show runs again with the rewritten post data. On that pass the template URL
                    // still gets its own token check.
                    show(builder)
                }

                override fun onTokenAcquiringFailed() = onTempTokenFailed(builder)
            }, type.type, typeId)
            return false
        }
        builder.postData = postDataUrlBuilder.buildUrl(postData)
        return true
    }

    /**
     * An empty group keeps its default: CASHIER_SHORT_ONE_TIME for the type, -1 for typeId. The
     * third value is the whole match with its first and last characters removed, so "[abc]" gives
     * "abc".
     */
    private fun parseTokenInfo(matcher: Matcher): Triple<TokenType, Int, String> {
        var type: TokenType = TokenType.CASHIER_SHORT_ONE_TIME
        var typeId = -1
        val infoString = matcher.group()
        if (!android.text.TextUtils.isEmpty(matcher.group(1))) {
            type = TokenType.fromString(matcher.group(1))
        }
        if (!android.text.TextUtils.isEmpty(matcher.group(2))) {
            typeId = Integer.valueOf(matcher.group(2))
        }

        val tempTokenInfo = infoString.substring(1, infoString.length - 1)
        return Triple(type, typeId, tempTokenInfo)
    }

    /**
     * The flow reaches openUrl only when the template URL holds no token marker. Otherwise the
     * token is fetched and substituted first, and show starts over.
     */
    private fun proccessToken(builder: Builder, urlBuilder: URLBuilder, openAsExternal: Boolean) {
        val tokenMatcher = pattern.matcher(builder.templateUrl)
        if (tokenMatcher.find()) {
            val (type, typeId, tempTokenInfo) = parseTokenInfo(tokenMatcher)

            U.app().liveAPI?.requestTempTokenWithCallback(object : CoreWrapper.OnTokenReceivedCallback {
                override fun onTokenReceived(token: String) {
                    // Rebuilds the bracketed marker from the stripped info and replaces its first
                    // occurrence as plain text, so "…?t=[abc]" becomes "…?t=" followed by the
                    // token.
                    builder.templateUrl = builder.templateUrl.replaceFirst("[" + tempTokenInfo + "]", token)
                    show(builder)
                }

                override fun onTokenAcquiringFailed() = onTempTokenFailed(builder)
            }, type.type, typeId)
        } else {
            openUrl(urlBuilder, builder, openAsExternal)
        }
    }

    private fun openUrl(urlBuilder: URLBuilder, builder: Builder, openAsExternal: Boolean) {
        // Viewer creation runs through the app handler whichever thread called in. If the handler
        // is null, nothing opens.
        U.app().handler?.post {
            val url = urlBuilder.buildUrl(builder.templateUrl)
            if (openAsExternal) {
                webViewer = ExternalBrowser(builder.context)
            } else {


                webViewer = if (WebViewerHelper.isGciSdkEnabled) {
                    CoralWebViewDialog.newInstance(builder.context)
                } else {
                    DefaultWebViewDialog.newInstance(builder.context, builder.suppressBackButton).apply {
                        // hideCloseBtn and suppressBackButton only affect the default dialog. The
                        // Coral dialog and the external browser do not receive them.
                        if (builder.hideCloseBtn)
                            findViewById<View>(R.id.dialog_close_button)?.visibility = View.GONE
                    }
                }
            }

            webViewer?.show(
                url,
                builder.postData,
                builder.clearCookies,
                builder.onDismissListener,
                builder.webViewClient,
                builder.backUrls
            )
        }
    }

    /**
     * Closes only the viewer stored by the latest openUrl, and does nothing before the first open.
     */
    fun dismiss() {
        webViewer?.dismissCurentDialog()
    }

    /** Nothing opens; the viewer's dismiss listener hears it, as it would hear a closed page. */
    private fun onTempTokenFailed(builder: Builder) {
        Log.e(WebViewerHelper::class.java.simpleName, "Temp token request failed")
        U.app().handler?.post { builder.onDismissListener?.onDismiss(null) }
    }


    interface ITemplateUrlContext {
        fun getSuccessUrl(): String
        fun getBackUrl(): String
    }
}
