package com.belretec.messenger.support;

public abstract class DefaultsHolder3 {
    /**
     * The argument 13 is passed through to IndexedFactory as is.
     */
    public static final IndexedFactory defaultTextStyle = new IndexedFactory(13);

    /** Stands for a cached null value (LazySoftValue stores it where null would mean "not computed yet"). */
    public static final Object defaultValue = new Object();
}
