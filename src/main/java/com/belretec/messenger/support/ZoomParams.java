package com.belretec.messenger.support;

/**
 * Immutable holder pairing an index with horizontal and vertical scale factors, all set once at
 * construction.
 */
public class ZoomParams {
    public final int index;
    public final float scaleX;
    public final float scaleY;

    public ZoomParams(int index, float scaleX, float scaleY) {
        this.index = index;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
