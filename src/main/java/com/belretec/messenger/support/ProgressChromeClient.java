/*
 * WebChromeClient that calls its listener on every progress change; the progress value itself is
 * not passed on.
 */
package com.belretec.messenger.support;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
    /**
     * Must be set before the first progress callback, since onProgressChanged calls it without a
     * null check.
     */
    public ProgressListener listener;

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        this.listener.onProgress();
    }
}
