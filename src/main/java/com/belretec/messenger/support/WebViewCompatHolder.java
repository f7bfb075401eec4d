package com.belretec.messenger.support;

public abstract class WebViewCompatHolder {
    /**
     * Built once at class initialisation from the provider factory's converter.
     */
    public static final CompatConverter compatFactory = new CompatConverter(WebViewFactoryHolder.providerFactory.getWebkitToCompatConverter());
}
