/*
 * Immutable holder for a single ImageResult2 value.
 */
package com.belretec.messenger.support;

public final class WrappedResult {
    public final ImageResult2 result;

    public WrappedResult(ImageResult2 imageResult) {
        this.result = imageResult;
    }
}
