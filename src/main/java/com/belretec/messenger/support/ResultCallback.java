/*
 * Single-method callback that receives one ResultHolder.Value result.
 */
package com.belretec.messenger.support;

public interface ResultCallback {
    void onResult(ResultHolder.Value result);
}
