/*
 * Provides a full-screen dialog that shows a WebView and implements the app's web viewer
 * interface. A subclass must supply the content view through prepareDialogContent and set webView
 * before the dialog is first shown, since onCreate, back handling, loading and onStop all rely on
 * them. show sets the dismiss listener and client hook, shows the dialog, then loads the page by
 * GET or POST. onStop disables the keyboard handler and destroys the WebView.
 */
package com.bralevo.live.ui.views.web;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.live.R;
import com.bralevo.live.utils.KeyboardHandler;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.IWebViewer;

abstract public class WebViewDialog extends Dialog implements IWebViewer
{
    protected boolean suppressBackButton = false;

    protected Context context;
    protected WebView webView;

    private KeyboardHandler handler;

    WebViewDialog( Context context )
    {
        super(context, android.R.style.Theme);
        this.context = context;
        Utils.prepareFullScreenDialog( this );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Takes the first child of the content frame, which is the layout set by
        // prepareDialogContent. onCreate runs on the first show(), so content set in a subclass
        // constructor is already in place.
        handler = new KeyboardHandler( getWindow().getDecorView(), ((ViewGroup) findViewById( android.R.id.content )).getChildAt( 0 ), getWindow() );
        handler.enable();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        handler.disable();
        // The WebView may not be used after destroy, so an instance that has stopped should not be
        // shown or loaded again.
        webView.destroy();
    }

    @Override
    public void dismissCurentDialog() {
        dismiss();
    }

    @Override
    public void onBackPressed()
    {
        // When either flag is set, back does nothing at all: it neither walks page history nor
        // closes the dialog.
        boolean fromBackButton = suppressBackButton || U.config().features.ignoreBackByWebView;
        if( fromBackButton == false )
        {
            if( webView.canGoBack() )
            {
                webView.goBack();
            }
            else
            {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void show(String url, String postParams, boolean fromBackButton,
            DialogInterface.OnDismissListener listener, WebViewClient client, String... parameters)
    {
        if( listener != null ) {
            setOnDismissListener( listener );
        }

        Utils.logD( "WebViewDialog", url );
        setupWebClient( fromBackButton, parameters, client );
        show();
        // A null or empty postParams loads by GET through the overridable loadUrl; otherwise the
        // body is posted as bytes in the platform default charset.
        if( TextUtils.isEmpty( postParams ) == true )
        {
            loadUrl(url);
        }
        else
        {
            webView.postUrl( url, postParams.getBytes() );
        }
    }

    protected void setupWebClient( boolean fromBackButton, String[] parameters, WebViewClient client )
    {
    }

    protected void prepareDialogContent( View webViewLayout )
    {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );

        setContentView(R.layout.cmn_web_view);
        ((ViewGroup)findViewById( R.id.dialog )).addView( webViewLayout, params );

        findViewById( R.id.dialog_close_button ).setOnClickListener( v -> dismiss() );
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
