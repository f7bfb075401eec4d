/*
 * Provides one shared CallbackType instance that adds no members of its own.
 */
package com.belretec.messenger.support;

public final class NoOpCallback implements CallbackType {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
