/*
 * Tells a pooled-array adapter how to handle byte arrays: how to allocate one, how to read its
 * length, that each element is one byte, and the pool's name.
 */
package com.belretec.messenger.support;

public final class ByteArrayPoolFactory implements PooledArrayAdapter {
    @Override
    public final int getArrayLength(Object obj) {
        // Anything other than a byte[] throws ClassCastException here.
        return ((byte[]) obj).length;
    }

    @Override
    public final int getElementSize() {
        return 1;
    }

    @Override
    public final String getPoolName() {
        return "ByteArrayPool";
    }

    @Override
    public final Object newArray(int i) {
        return new byte[i];
    }
}
