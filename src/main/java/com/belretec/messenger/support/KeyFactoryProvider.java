package com.belretec.messenger.support;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class KeyFactoryProvider implements SecurityInstanceFactory {
    @Override
    public final Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
    }
}
