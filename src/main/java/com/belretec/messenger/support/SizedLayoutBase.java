/*
 * Fixes a layout's width and height at construction in public final fields that subclasses read.
 */
package com.belretec.messenger.support;

/** Base of the layouts of a fixed width and height. */
public abstract class SizedLayoutBase {
    public final int width;
    public final int height;

    public SizedLayoutBase(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
