package com.belretec.messenger.support;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Finds the Unsafe instance by scanning its static fields, returning null if none holds one.
 */
public final class UnsafeLocator implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        return findUnsafe();
    }

    public static Unsafe findUnsafe() throws IllegalAccessException {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return Unsafe.class.cast(obj);
            }
        }
        return null;
    }
}
