/*
 * Reports ByteCipher as both the object class and the raw class, and builds a WrappedCipher from a
 * KeyedPrimitives set. INSTANCE is a ready-made shared factory.
 */
package com.belretec.messenger.support;

import java.util.logging.Logger;

/**
 * Wraps a set of {@link ByteCipher} primitives into a {@link WrappedCipher}.
 */
public final class ProtoProviderFactory implements PrimitiveWrapping {
    public static final Logger LOGGER = Logger.getLogger(ProtoProviderFactory.class.getName());
    public static final ProtoProviderFactory INSTANCE = new ProtoProviderFactory();

    @Override public Class getObjectClass() {
        return ByteCipher.class;
    }

    @Override public Class getRawClass() {
        return ByteCipher.class;
    }

    @Override public Object create(KeyedPrimitives set) {
        // The set is passed straight to WrappedCipher; no check is made on it here.
        return new WrappedCipher(set);
    }
}
