/*
 * Holds the running state of one Base64 decode: the lookup table the flags choose, the output
 * buffer, and the progress through the current quad with the bits collected so far.
 */
package com.belretec.messenger.support;

/**
 * State of one Base64 decoding (as android.util.Base64's decoder): flags 8 (URL_SAFE) picks the
 * URL-safe alphabet. state counts the characters of the quad read so far (6 = error), value holds
 * their bits.
 */
public final class Base64DecoderState {
    /** Value of each input byte: 0-63 for an alphabet character, -2 for '=', -1 for anything else. */
    private static final int[] DECODE = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
    private static final int[] DECODE_WEBSAFE = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");

    public final int[] alphabet;
    public byte[] output;
    public int state;
    public int value;

    public Base64DecoderState(int flags, byte[] output) {
        this.output = output;
        // Only bit 8 is tested, so flags 9 (8 plus NO_PADDING) still picks the web-safe table.
        this.alphabet = (flags & 8) == 0 ? DECODE : DECODE_WEBSAFE;
        this.state = 0;
        this.value = 0;
    }

    private static int[] table(String chars) {
        int[] table = new int[256];
        // Filling with -1 first marks every byte that is outside the alphabet and is not '=' as
        // invalid.
        java.util.Arrays.fill(table, -1);
        for (int i = 0; i < chars.length(); i++) {
            table[chars.charAt(i)] = i;
        }
        table['='] = -2;
        return table;
    }
}
