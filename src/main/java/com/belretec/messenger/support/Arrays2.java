package com.belretec.messenger.support;

import kotlin.collections.ArraysKt;

/**
 * Kotlin's array extensions (kotlin.collections.ArraysKt) under the name the callers use.
 */
public final class Arrays2 {
    private Arrays2() {
    }

    public static <T> int lastIndex(T[] array) {
        return ArraysKt.getLastIndex(array);
    }
}
