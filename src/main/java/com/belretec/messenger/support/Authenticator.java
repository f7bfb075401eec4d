/*
 * Declares an OkHttp authenticate hook that maps a route and response to a request, along with
 * static fields set when the interface is initialised.
 */
package com.belretec.messenger.support;

public interface Authenticator {
    public static final AuthenticatorCompanion Companion = new AuthenticatorCompanion();
    /**
     * initialize builds a JavaNetAuthenticator without keeping it and returns true.
     */
    public static final boolean initialized = initialize();

    public static boolean initialize() {
        new okhttp3.internal.authenticator.JavaNetAuthenticator();
        return true;
    }

    okhttp3.Request authenticate(okhttp3.Route route, okhttp3.Response response);
}
