/*
 * Builds one WebkitToCompatConverter at class load, wrapping the converter from
 * WebViewFactoryHolder's provider factory.
 */
package com.belretec.messenger.support;

import androidx.webkit.internal.WebkitToCompatConverter;

public abstract class WebViewCompatHolder {
    public static final WebkitToCompatConverter compatFactory = new WebkitToCompatConverter(WebViewFactoryHolder.providerFactory.getWebkitToCompatConverter());
}
