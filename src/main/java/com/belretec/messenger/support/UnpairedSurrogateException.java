/*
 * Invalid-argument error naming the index of an unpaired surrogate and the total length.
 */
package com.belretec.messenger.support;

public final class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
