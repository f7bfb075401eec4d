/*
 * Singleton lambda that returns a random int from 65536 up to Integer.MAX_VALUE.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MaxSizeLambda extends Lambda implements Function0 {
    public static final MaxSizeLambda INSTANCE = new MaxSizeLambda(0);

    @Override
    public final Object invoke() {
        // nextInt gives 0 to 2147418111, and adding 65536 tops out exactly at 2147483647, so the
        // sum cannot overflow.
        return RandomHolder.instance.nextInt(2147418112) + 65536;
    }

    public MaxSizeLambda(int i) {
        super(i);
    }
}
