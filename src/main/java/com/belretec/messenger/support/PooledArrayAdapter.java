/*
 * Lets pool code handle arrays of any type as Object, with the adapter creating them and reading
 * their length.
 */
package com.belretec.messenger.support;

/** Describes one kind of pooled array: its pool's name, how to make one and how to measure it. */
public interface PooledArrayAdapter {
    String getPoolName();

    int getArrayLength(Object array);

    Object newArray(int length);

    int getElementSize();
}
