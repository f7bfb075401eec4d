/*
 * Single-method callback that receives one string value.
 */
package com.belretec.messenger.support;

public interface StringConsumer {
    public void onValue(String str);
}
