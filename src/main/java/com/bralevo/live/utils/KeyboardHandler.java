package com.bralevo.live.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;

/**
 * Keeps a web page usable while the soft keyboard is open: while enabled, the content view is
 * padded at the bottom by the keyboard's height (the part of the decor view it covers), and the
 * web view's focused field is brought back into view.
 */
public class KeyboardHandler {
    private final View decorView;
    private final View contentView;
    private final WebView webView;
    private boolean enabled;

    private final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = decorView.getRootView().getHeight() - visible.bottom;
            int padding = keyboardHeight > 0 ? keyboardHeight : 0;
            if (contentView.getPaddingBottom() != padding) {
                contentView.setPadding(0, 0, 0, padding);
                if (webView != null && padding > 0) {
                    webView.requestFocus();
                }
            }
        }
    };

    public KeyboardHandler(View decorView, View contentView, Window window) {
        this(decorView, contentView, window, null);
    }

    public KeyboardHandler(View decorView, View contentView, Window window, WebView webView) {
        this.decorView = decorView;
        this.contentView = contentView;
        this.webView = webView;
    }

    public void enable() {
        if (!enabled) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            enabled = true;
        }
    }

    public void disable() {
        if (enabled) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            enabled = false;
        }
    }
}
