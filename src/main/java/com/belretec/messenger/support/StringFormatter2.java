/*
 * Cannot be instantiated; isCompatible maps its kind to an enum value by ordinal and asks that
 * value.
 */
package com.belretec.messenger.support;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Static helpers the shrinker gathered under one name. */
public final class StringFormatter2 {
    private StringFormatter2() {
    }

    /**
     * Whether the Tink FIPS compatibility numbered kind (1 = not FIPS, 2 = requires BoringCrypto, the
     * enum's ordinal plus one) holds in this runtime.
     */
    public static boolean isCompatible(int kind) {
        // A kind of 0, or one above the constant count, throws ArrayIndexOutOfBoundsException.
        return TinkFipsUtil.AlgorithmFipsCompatibility.values()[kind - 1].isCompatible();
    }
}
