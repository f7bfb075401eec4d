/*
 * Checks a ChaCha key and converts it for subclasses, which supply the state layout and the nonce
 * size. The constructor accepts only a key of exactly 32 bytes. It reads that key as eight ints
 * kept in key, next to initialCounter, for buildState to use.
 */
package com.belretec.messenger.support;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

/** Base of the ChaCha20 stream ciphers: holds the 256-bit key as eight little-endian words and the initial counter. */
public abstract class ChaChaCipherBase implements StreamCipher {
    public final int[] key;
    public final int initialCounter;

    public ChaChaCipherBase(byte[] keyBytes, int initialCounter) throws InvalidKeyException {
        if (keyBytes.length != 32) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        int[] words = new int[8];
        // The byte order matters: the first four bytes 01 00 00 00 become word value 1. A
        // big-endian read would give 16777216 instead.
        ByteBuffer.wrap(keyBytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(words);
        this.key = words;
        this.initialCounter = initialCounter;
    }

    /** The 16-word initial state for the given nonce words and block counter. */
    public abstract int[] buildState(int[] nonce, int counter);

    /** The nonce length in bytes. */
    public abstract int nonceLength();
}
