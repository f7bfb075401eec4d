/*
 * Callback interface that receives one result object through accept2.
 */
package com.belretec.messenger.support;

public interface ValueCallback {
    void accept2(Object result);
}
