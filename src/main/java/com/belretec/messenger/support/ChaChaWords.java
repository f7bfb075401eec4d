/*
 * Holds the fixed words shared by ChaCha states. The private constructor means the class is never
 * instantiated.
 */
package com.belretec.messenger.support;

/** Words of the ChaCha20 state. */
public final class ChaChaWords {
    /** The four constant words, "expand 32-byte k" read as little-endian ints. */
    public static final int[] CONSTANTS = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

    private ChaChaWords() {
    }
}
