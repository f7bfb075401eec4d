package com.belretec.messenger.support;

/**
 * A source of values that a holder keeps.
 */
public interface ValueSource<T> {
}
