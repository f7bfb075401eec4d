/*
 * Creates a MessageDigest for an algorithm name, from the given provider or, when provider is
 * null, from the platform's default lookup; unsupported names throw NoSuchAlgorithmException.
 */
package com.belretec.messenger.support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class MessageDigestFactory implements DigestFactory {
    @Override
    public final Object create(String str, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return MessageDigest.getInstance(str);
        }
        return MessageDigest.getInstance(str, provider);
    }
}
