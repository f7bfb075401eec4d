/*
 * Holds one mutable, public, raw-typed Comparable field, initially null.
 */
package com.belretec.messenger.support;

/** An entry ordered by its {@link #value}. */
public class ValueEntry {
    public Comparable value;
}
