/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.belretec.messenger.support;

public interface Callback2 {
    void run();
}
