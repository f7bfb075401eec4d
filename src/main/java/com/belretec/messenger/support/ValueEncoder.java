/*
 * Single-method callback writing a value into a context; may throw IOException.
 */
package com.belretec.messenger.support;

import java.io.IOException;

/**
 * Encodes a value into an encoder context.
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
