/*
 * Singleton primitive wrapper that reports CryptoPrimitive as both its primitive class and its key
 * class. It builds a new WrappedCryptoPrimitive around each primitive set passed to
 * createPrimitive.
 */
package com.belretec.messenger.support;

import java.util.logging.Logger;

public final class PrimitiveFactory implements KeyPrimitiveWrapper {
    public static final Logger logger = Logger.getLogger(PrimitiveFactory.class.getName());
    public static final PrimitiveFactory INSTANCE = new PrimitiveFactory();

    @Override
    public final Class getPrimitiveClass() {
        return CryptoPrimitive.class;
    }

    @Override
    public final Object createPrimitive(KeyPrimitiveSet primitiveSet) {
        return new WrappedCryptoPrimitive(primitiveSet);
    }

    @Override
    public final Class getKeyClass() {
        return CryptoPrimitive.class;
    }
}
