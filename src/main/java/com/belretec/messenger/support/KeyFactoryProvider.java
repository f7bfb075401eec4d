/*
 * Creates JCA KeyFactory instances for the named algorithm. It uses the given provider when one is
 * supplied and the platform's default lookup when the provider is null.
 */
package com.belretec.messenger.support;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import com.google.crypto.tink.subtle.EngineWrapper;

public class KeyFactoryProvider implements EngineWrapper {
    @Override
    public final Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
    }
}
