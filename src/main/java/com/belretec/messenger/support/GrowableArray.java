/*
 * Mutable pair of a backing array and a count. Slots from size upward are spare capacity.
 */
package com.belretec.messenger.support;

/** An array with the count of its slots in use; grows by replacing {@link #content}. */
public final class GrowableArray {
    public Object[] content;
    public int size;

    public GrowableArray(Object[] content, int size) {
        this.content = content;
        this.size = size;
    }
}
