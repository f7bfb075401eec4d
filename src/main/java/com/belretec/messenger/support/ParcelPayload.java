/*
 * Holds the seven values of a parcelled payload as public final fields set once, in constructor
 * order; the byte array and Bundle are kept as passed, not copied, so whoever passed them still
 * shares them.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

/**
 * A parcelled payload (fields 1 to 7), as its creator reads it.
 */
public final class ParcelPayload {
    public final long first;
    public final byte[] bytes;
    public final String name;
    public final Bundle bundle;
    public final int number;
    public final long second;
    public final String text;

    public ParcelPayload(long first, byte[] bytes, String name, Bundle bundle, int number, long second, String text) {
        this.first = first;
        this.bytes = bytes;
        this.name = name;
        this.bundle = bundle;
        this.number = number;
        this.second = second;
        this.text = text;
    }
}
