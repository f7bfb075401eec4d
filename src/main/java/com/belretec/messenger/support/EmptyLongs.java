/*
 * Holds one shared zero-length long array, created at class load.
 */
package com.belretec.messenger.support;

public abstract class EmptyLongs {

    public static final long[] emptyLongs;

    static {
        new androidx.collection.MutableLongSet(0);
        emptyLongs = new long[0];
    }
}
