/*
 * A callback with no arguments, so the new progress value is not passed to it.
 */
package com.belretec.messenger.support;

/** Told when a page's loading progress changes. */
public interface ProgressListener {
    void onProgress();
}
