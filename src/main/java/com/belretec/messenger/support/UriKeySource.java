/*
 * Immutable KeySource pairing a master key URI string with an int kind, both public final fields.
 */
package com.belretec.messenger.support;

/** A key named by its master key URI, with its kind. */
public final class UriKeySource implements KeySource {
    public final String masterKeyUri;
    public final int kind;

    public UriKeySource(String masterKeyUri, int kind) {
        this.masterKeyUri = masterKeyUri;
        this.kind = kind;
    }
}
