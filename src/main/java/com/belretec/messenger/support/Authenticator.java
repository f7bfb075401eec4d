package com.belretec.messenger.support;

public interface Authenticator {
    public static final Ek Companion = new Ek();
    /**
     * Static initializer that runs initialize() when the interface is first loaded.
     */
    public static final boolean initialized = initialize();

    public static boolean initialize() {
        new aL0(null, 1, null);
        return true;
    }

    /**
     * Returns the request to retry for the given route and response.
     */
    rR1 authenticate(nV1 route, IS1 response);
}
