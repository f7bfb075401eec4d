/*
 * Holds three parcelled values in final fields; the bytes array is kept by reference, not copied.
 */
package com.belretec.messenger.support;

/**
 * A parcelled flag (field 1), bytes (field 2) and text (field 3).
 */
public final class BinaryPayload {
    public final boolean flag;
    public final byte[] bytes;
    public final String text;

    public BinaryPayload(boolean flag, byte[] bytes, String text) {
        this.flag = flag;
        this.bytes = bytes;
        this.text = text;
    }
}
