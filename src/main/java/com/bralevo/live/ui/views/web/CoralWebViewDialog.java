/*
 * Embeds an SDK-provided web view in the shared full-screen web dialog. The constructor builds the
 * SDK view, gives its inner WebView to the base class, and adds the SDK layout to the dialog.
 * Plain URL loads then go through the SDK, and its popup-close event dismisses the dialog.
 */
package com.bralevo.live.ui.views.web;

import android.content.Context;

import com.galacoralinteractive.gci_sdk.SdkEventsListener;
import com.galacoralinteractive.gci_sdk.SdkWebView;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

public class CoralWebViewDialog extends WebViewDialog {

    SdkWebView swv;

    public static CoralWebViewDialog newInstance(Context context) {
        return new CoralWebViewDialog(context);
    }

    private CoralWebViewDialog(Context context ) {
        super( context );
        Utils.prepareFullScreenDialog( this );

        swv = createWebView(context);
        // Back navigation, POST loading and the destroy in onStop all act on this base field, so
        // it has to be the SDK's inner WebView.
        webView = swv.mWebView;

        prepareDialogContent( swv.webViewLayout );
    }

    @Override
    protected void loadUrl(String url) {
        swv.loadWebViewWithUrl(url);
    }

    private SdkWebView createWebView(Context context) {
        SdkWebView sdkWebView = new SdkWebView(U.app(),context);

        sdkWebView.setEventsListener(new SdkEventsListener() {
            @Override
            public void onEventPopUpClose() {
                Utils.logD("onEventPopUpClose", "OK");
                CoralWebViewDialog.this.dismiss();
            }

            @Override
            public void onEventUserSessionToken(String s, String s1) {
                // session token values are not written to the log
                Utils.logD("onEventUserSessionToken", "received");
            }

            @Override
            public void onEventPagesClose() {
                // Only logged; unlike the popup-close event, closing pages leaves the dialog open.
                Utils.logD("onEventPagesClose", "page close");
            }
        });

        return sdkWebView;
    }

}
