/*
 * Single-method interface for objects that supply one value on demand.
 */
package com.belretec.messenger.support;

public interface ValueProvider2 {
    Object provideValue();
}
