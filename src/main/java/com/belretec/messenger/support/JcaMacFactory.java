/*
 * Creates a javax.crypto.Mac for an algorithm name through the given provider, or through default
 * provider lookup when it is null.
 */
package com.belretec.messenger.support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;

public class JcaMacFactory implements EngineFactory {
    @Override
    public final Object createMac(String str, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Mac.getInstance(str);
        }
        return Mac.getInstance(str, provider);
    }
}
