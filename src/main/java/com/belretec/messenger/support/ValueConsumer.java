/*
 * Single-method interface that takes one value and returns nothing.
 */
package com.belretec.messenger.support;

public interface ValueConsumer {
    void accept(Object value);
}
