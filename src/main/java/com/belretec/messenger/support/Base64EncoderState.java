/*
 * Holds the settings and progress of one Base64 encode, all derived from the flag bits: alphabet,
 * padding, line wrapping, CR before newline, and a two-byte tail carried between calls.
 */
package com.belretec.messenger.support;

/**
 * State of one Base64 encoding (as android.util.Base64's encoder), set from the flags: 1
 * (NO_PADDING), 2 (NO_WRAP), 4 (CRLF), 8 (URL_SAFE). count is the quads left on the line (19 per
 * 76-char line, -1 without wrapping); tail holds input bytes left over from an earlier call.
 */
public final class Base64EncoderState {
    private static final byte[] ENCODE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    private static final byte[] ENCODE_WEBSAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    public final byte[] alphabet;
    public final boolean doPadding;
    public final boolean doNewline;
    public final boolean doCr;
    /**
     * The tail holds at most two bytes, because three input bytes always make a full quad.
     */
    public final byte[] tail = new byte[2];
    public byte[] output;
    public int tailLen;
    public int count;

    public Base64EncoderState(int flags, byte[] output) {
        this.output = output;
        // Padding and wrapping are on unless their bit is set, so flags 0 pads and wraps, while
        // flags 3 does neither and count becomes -1.
        this.doPadding = (flags & 1) == 0;
        this.doNewline = (flags & 2) == 0;
        this.doCr = (flags & 4) != 0;
        this.alphabet = (flags & 8) == 0 ? ENCODE : ENCODE_WEBSAFE;
        this.tailLen = 0;
        this.count = this.doNewline ? 19 : -1;
    }
}
