package com.belretec.messenger.support;

public abstract class EmptyLongs {

    public static final long[] emptyLongs;

    static {
        new LongHashSet(0);
        emptyLongs = new long[0];
    }
}
