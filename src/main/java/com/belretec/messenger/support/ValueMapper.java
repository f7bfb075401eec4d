/*
 * Single-method interface that maps one value to another value.
 */
package com.belretec.messenger.support;

public interface ValueMapper {
    Object apply(Object value);
}
