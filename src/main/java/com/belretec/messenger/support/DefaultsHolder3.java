package com.belretec.messenger.support;

public abstract class DefaultsHolder3 {
    /**
     * The argument 13 is passed through to IndexedFactory as is.
     */
    public static final IndexedFactory defaultTextStyle = new IndexedFactory(13);
}
