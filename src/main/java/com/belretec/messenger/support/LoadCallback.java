/*
 * Callback interface with a single completion notification, onComplete.
 */
package com.belretec.messenger.support;

public interface LoadCallback {
    void onComplete();
}
