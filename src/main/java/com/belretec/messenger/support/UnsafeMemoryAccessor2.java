/*
 * Reads and writes boolean, byte, double and float values at raw offsets through the Unsafe
 * instance held by MemoryAccessor.
 */
package com.belretec.messenger.support;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessor {
    @Override
    public final boolean getBoolean(long offset, Object target) {
        // The getters take the offset first, but Unsafe expects the target first, so each call
        // swaps the two. The setters already take the target first, as Unsafe does.
        return unsafe.getBoolean(target, offset);
    }

    @Override
    public final byte getByte(long offset, Object target) {
        return unsafe.getByte(target, offset);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return unsafe.getDouble(target, offset);
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return unsafe.getFloat(target, offset);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        unsafe.putBoolean(target, offset, value);
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        unsafe.putByte(target, offset, value);
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        unsafe.putDouble(target, offset, value);
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        unsafe.putFloat(target, offset, value);
    }

    /**
     * The Unsafe instance is passed to the base class, which holds the unsafe field that every
     * method here uses.
     */
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }
}
