/*
 * Holds only a constant flag of 0 and cannot be instantiated.
 */
package com.belretec.messenger.support;

/**
 * Parcel helper of the binder proxies; its class is loaded before a parcel is written.
 */
public final class ParcelHelper {
    public static final int flag = 0;

    private ParcelHelper() {
    }
}
