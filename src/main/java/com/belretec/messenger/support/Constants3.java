/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only object.
 */
package com.belretec.messenger.support;

/** The shared constants object. */
public final class Constants3 {
    public static final Constants3 INSTANCE = new Constants3();

    private Constants3() {
    }
}
