/*
 * Wraps a byte array as a value that compares, hashes and orders by content and prints as hex. The
 * constructor copies the input, so later writes to the caller's array do not change an existing
 * key.
 */
package com.belretec.messenger.support;

import java.util.Arrays;

public final class ByteSequence implements Comparable {
    public final byte[] bytes;

    public ByteSequence(byte[] bArr) {
        this.bytes = Arrays.copyOf(bArr, bArr.length);
    }

    @Override
    public final int compareTo(Object obj) {
        ByteSequence byteSequence = (ByteSequence) obj;
        byte[] bArr = this.bytes;
        int length = bArr.length;
        byte[] bArr2 = byteSequence.bytes;
        // Length decides first, so a shorter array always sorts before a longer one whatever its
        // content. For example, lengths 3 and 5 give -2.
        if (length != bArr2.length) {
            return bArr.length - bArr2.length;
        }
        for (int i = 0; i < this.bytes.length; i++) {
            byte b = bArr[i];
            byte b2 = byteSequence.bytes[i];
            if (b != b2) {
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01, and b - b2
                // stays within int range.
                return b - b2;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteSequence)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteSequence) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return com.google.crypto.tink.subtle.Hex.encode(this.bytes);
    }
}
