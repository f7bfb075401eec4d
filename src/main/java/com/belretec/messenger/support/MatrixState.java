/*
 * A single mutable float, zero until it is first set.
 */
package com.belretec.messenger.support;

/**
 * Holds the fraction of a running image-matrix animation.
 */
public final class MatrixState {
    public float progress;
}
