/*
 * Owns one StateStore, created with the holder and never replaced.
 */
package com.belretec.messenger.support;

public final class StateStoreHolder {
    public final StateStore state = new StateStore();
}
