/*
 * Abstract payload that can be read either as an iterable of chunks or as a single byte array.
 */
package com.belretec.messenger.support;

public abstract class ChunkedPayload {

    public static abstract class Builder {
    }

    public abstract Iterable chunks();

    public abstract byte[] toBytes();
}
