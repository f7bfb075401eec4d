/*
 * Gives positional access to ints without boxing, unlike List<Integer>.
 */
package com.belretec.messenger.support;

/** A list of ints read by index. */
public interface IndexedList {
    int get(int index);

    int size();
}
