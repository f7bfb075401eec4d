/*
 * Two arrays, int indices and BufferEntry elements, each allocated with 16 slots, plus a size
 * field that starts at 0.
 */
package com.belretec.messenger.support;

public final class GrowableBuffer {

    public int[] indices;
    public BufferEntry[] elements;
    public int size;

    public GrowableBuffer() {
        int[] initialIndices = new int[16];
        this.indices = initialIndices;
        this.elements = new BufferEntry[16];
    }
}
