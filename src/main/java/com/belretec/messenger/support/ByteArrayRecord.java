/*
 * Holds four parcelled arrays in final fields, in read order; the arrays are kept by reference, so
 * a change to one shows in the record.
 */
package com.belretec.messenger.support;

/**
 * A parcelled record of three byte arrays and a string array, as its creator reads it.
 */
public final class ByteArrayRecord {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final String[] strings;

    public ByteArrayRecord(byte[] first, byte[] second, byte[] third, String[] strings) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.strings = strings;
    }
}
