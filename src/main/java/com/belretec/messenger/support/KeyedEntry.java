/*
 * Holds one raw Comparable key, public, mutable and null until set.
 */
package com.belretec.messenger.support;

/** An entry ordered by its {@link #key}. */
public class KeyedEntry {
    public Comparable key;
}
