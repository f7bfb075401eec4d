/*
 * Stateless class exposing one eagerly created instance through INSTANCE.
 */
package com.belretec.messenger.ofs;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
