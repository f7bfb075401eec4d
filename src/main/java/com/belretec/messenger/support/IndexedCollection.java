/*
 * Two-method contract for positional reads, with no iteration or mutation.
 */
package com.belretec.messenger.support;

/**
 * A collection read by position: its element count and the element at an index.
 */
public interface IndexedCollection {
    int count();

    Object elementAt(int index);
}
