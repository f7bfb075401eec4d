/*
 * Contract for turning the length bytes starting at offset of an array into a byte array.
 */
package com.belretec.messenger.support;

public interface ByteFilter {
    byte[] apply(byte[] input, int offset, int length);
}
