/*
 * Singleton: the private constructor leaves INSTANCE as the only object that is ever created.
 */
package com.belretec.messenger.support;

/** The single instance of the default constants that ConstantsHolder4 shares. */
public final class DefaultConstants {
    public static final DefaultConstants INSTANCE = new DefaultConstants();

    private DefaultConstants() {
    }
}
