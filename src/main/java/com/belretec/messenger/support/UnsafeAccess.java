/*
 * Reads Unsafe's private static theUnsafe field once, during class initialization, into a public
 * constant.
 */
package com.belretec.messenger.support;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Holds the platform's sun.misc.Unsafe instance, or null where the runtime does not offer it.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE = loadUnsafe();

    private UnsafeAccess() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (Throwable throwable) {
            return null;
        }
    }
}
