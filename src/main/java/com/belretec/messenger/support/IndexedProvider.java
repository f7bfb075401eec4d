package com.belretec.messenger.support;

/**
 * Supplies a Value for each integer index given to get.
 */
public interface IndexedProvider {
    Value get(int i);
}
