/*
 * Immutable wrapper of one int, fixed at construction.
 */
package com.belretec.messenger.support;

/**
 * Holds one state value of an image transition state set.
 */
public final class ImageTarget {
    public final int state;

    public ImageTarget(int state) {
        this.state = state;
    }
}
