/*
 * Immutable holder of eight parcelled fields: a name, a byte array, five arrays of byte arrays and
 * an int array. The constructor stores each array reference as given, so anyone else holding those
 * arrays sees later changes to their contents.
 */
package com.belretec.messenger.support;

/**
 * A parcelled token record (fields 2 to 9), as its creator reads it.
 */
public final class TokenBundle {
    public final String name;
    public final byte[] bytes;
    public final byte[][] firstArrays;
    public final byte[][] secondArrays;
    public final byte[][] thirdArrays;
    public final byte[][] fourthArrays;
    public final int[] ints;
    public final byte[][] fifthArrays;

    public TokenBundle(String name, byte[] bytes, byte[][] firstArrays, byte[][] secondArrays, byte[][] thirdArrays, byte[][] fourthArrays, int[] ints, byte[][] fifthArrays) {
        this.name = name;
        this.bytes = bytes;
        this.firstArrays = firstArrays;
        this.secondArrays = secondArrays;
        this.thirdArrays = thirdArrays;
        this.fourthArrays = fourthArrays;
        this.ints = ints;
        this.fifthArrays = fifthArrays;
    }
}
