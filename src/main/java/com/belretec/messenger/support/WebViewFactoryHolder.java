/*
 * The factory is looked up once, when this class first initialises, and every later read returns
 * that same instance.
 */
package com.belretec.messenger.support;

import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

/** Holds androidx.webkit's WebView provider factory. */
public abstract class WebViewFactoryHolder {
    public static final WebViewProviderFactory providerFactory = WebViewGlueCommunicator.getFactory();
}
