/*
 * Three abstract getters that subclasses implement: the token string, its expiry timestamp as a
 * long, and the response code as an int.
 */
package com.belretec.messenger.support;

/**
 * Firebase installations' auth token result: the token, when it expires and the response code.
 */
public abstract class TokenResultBase {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();

    public abstract int getResponseCode();
}
