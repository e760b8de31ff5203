package com.iab.omid.library.vungle.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import bridge.MessageListener;
import bridge.WebViewBridge;

/**
 * Both overloads are named a; the argument count picks adding or removing a WebViewBridge
 * listener.
 */
public class i_2 {
    public void a(@NonNull WebView webView, @NonNull String str, @NonNull Set<String> set, @NonNull MessageListener listener) {
        WebViewBridge.addListener(webView, str, set, listener);
    }

    public void a(@NonNull WebView webView, @NonNull String str) {
        WebViewBridge.removeListener(webView, str);
    }
}
