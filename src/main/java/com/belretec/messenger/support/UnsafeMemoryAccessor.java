/*
 * MemoryAccessor that reads and writes primitive booleans, bytes, floats and doubles at raw
 * offsets through sun.misc.Unsafe. Getters take the offset before the object while setters take
 * the object first, but each forwards the arguments in Unsafe's (object, offset) order. Offsets
 * must be valid for the given object, since Unsafe does no checking.
 */
package com.belretec.messenger.support;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    @Override
    public final void putDouble(Object object, long offset, double newValue) {
        unsafe.putDouble(object, offset, newValue);
    }

    @Override
    public final void putFloat(Object object, long offset, float newValue) {
        unsafe.putFloat(object, offset, newValue);
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean newValue) {
        unsafe.putBoolean(object, offset, newValue);
    }

    @Override
    public final boolean getBoolean(long offset, Object object) {
        return unsafe.getBoolean(object, offset);
    }

    @Override
    public final float getFloat(long offset, Object object) {
        return unsafe.getFloat(object, offset);
    }

    @Override
    public final double getDouble(long offset, Object object) {
        return unsafe.getDouble(object, offset);
    }

    @Override
    public final byte getByte(long offset, Object object) {
        return unsafe.getByte(object, offset);
    }

    @Override
    public final void putByte(Object object, long offset, byte newValue) {
        unsafe.putByte(object, offset, newValue);
    }

    /**
     * Passes the Unsafe instance up to MemoryAccessor. Each method here calls through the
     * inherited unsafe field.
     */
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }
}
