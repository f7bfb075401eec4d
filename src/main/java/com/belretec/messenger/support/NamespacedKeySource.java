/*
 * Holds two strings fixed at construction and read as public fields; the constructor checks
 * neither for null.
 */
package com.belretec.messenger.support;

/** A key named by its master key URI within a namespace. */
public final class NamespacedKeySource implements KeySource {
    public final String keyNamespace;
    public final String masterKeyUri;

    public NamespacedKeySource(String keyNamespace, String masterKeyUri) {
        this.keyNamespace = keyNamespace;
        this.masterKeyUri = masterKeyUri;
    }
}
