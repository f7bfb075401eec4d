/*
 * Builds the 16-word ChaCha20 input block from the key held by ChaChaCipherBase, a block counter
 * and a three-word nonce, and rejects any other nonce size.
 */
package com.belretec.messenger.support;

import java.security.InvalidKeyException;

public class ChaCha20Cipher extends ChaChaCipherBase {
    public ChaCha20Cipher(byte[] keyBytes, int initialCounter) throws InvalidKeyException {
        super(keyBytes, initialCounter);
    }

    @Override
    public final int[] buildState(int[] nonce, int counter) {
        if (nonce.length == 3) {
            // Layout: 4 constant words, 8 key words, the block counter, then 3 nonce words.
            int[] state = new int[16];
            int[] key = this.key;
            int[] constants = ChaChaWords.CONSTANTS;
            System.arraycopy(constants, 0, state, 0, constants.length);
            System.arraycopy(key, 0, state, constants.length, 8);
            state[12] = counter;
            System.arraycopy(nonce, 0, state, 13, nonce.length);
            return state;
        }
        // The nonce size is reported in bits, so a two-word nonce produces a message about a
        // 64-bit nonce.
        throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", new Object[]{Integer.valueOf(nonce.length * 32)}));
    }

    @Override
    public final int nonceLength() {
        // Twelve bytes, the same size as the three 32-bit words buildState accepts.
        return 12;
    }
}
