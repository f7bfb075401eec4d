/*
 * Lazily creates one AES/CTR/NoPadding Cipher per thread through Tink's EngineFactory the first
 * time that thread calls get, so a thread never shares its Cipher's state. A lookup failure is
 * rethrown unchecked as IllegalStateException around the cause.
 */
package com.belretec.messenger.support;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Gives each thread its own AES/CTR/NoPadding cipher; kind is the variant its creator names (0). */
public final class CipherThreadLocal extends ThreadLocal<Cipher> {
    public final int kind;

    public CipherThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Cipher initialValue() {
        try {
            return EngineFactory.CIPHER.getInstance("AES/CTR/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
