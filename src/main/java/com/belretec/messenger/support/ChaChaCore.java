/*
 * Static building blocks of the ChaCha block function: the four constant words, the quarter round,
 * twenty rounds of column and diagonal mixing, and little-endian byte-to-word conversion. All
 * mixing works in place on a caller-supplied array of at least 16 state words.
 */
package com.belretec.messenger.support;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public abstract class ChaChaCore {

    /**
     * The 16 ASCII bytes, read as four little-endian words, give the constants that fill state
     * slots 0 to 3.
     */
    public static final int[] CONSTANTS =
            littleEndianToInts(new byte[] {'e', 'x', 'p', 'a', 'n', 'd', ' ', '3', '2', '-', 'b', 'y', 't', 'e', ' ', 'k'});

    public static void quarterRound(int a, int b, int c, int d, int[] x) {
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }

    public static void doubleRound(int[] x) {
        // Ten passes, each one column round and one diagonal round, give 20 rounds in total.
        for (int i = 0; i < 10; ++i) {
            // These four calls mix the columns of the 4x4 state.
            quarterRound(0, 4, 8, 12, x);
            quarterRound(1, 5, 9, 13, x);
            quarterRound(2, 6, 10, 14, x);
            quarterRound(3, 7, 11, 15, x);
            // These four calls mix the diagonals.
            quarterRound(0, 5, 10, 15, x);
            quarterRound(1, 6, 11, 12, x);
            quarterRound(2, 7, 8, 13, x);
            quarterRound(3, 4, 9, 14, x);
        }
    }

    /** A helper function for converting Little Endian byte[] to int[]. */
    public static int[] littleEndianToInts(byte[] bytes) {
        IntBuffer intBuffer =
                ByteBuffer.wrap(bytes)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .asIntBuffer();
        // One int per four bytes, so trailing bytes past a multiple of four are left out.
        int[] ints = new int[intBuffer.remaining()];
        intBuffer.get(ints);
        return ints;
    }
}
