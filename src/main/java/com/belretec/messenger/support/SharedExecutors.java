/*
 * Two static LocalValue holders, each created from its own singleton value factory.
 */
package com.belretec.messenger.support;

public abstract class SharedExecutors {
    public static final LocalValue primary = new LocalValue(PrimaryValueFactory.INSTANCE);
    public static final LocalValue secondary = new LocalValue(SecondaryValueFactory.INSTANCE);
}
