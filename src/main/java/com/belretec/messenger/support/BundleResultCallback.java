package com.belretec.messenger.support;

/**
 * Receives the bundle a measurement service call returns.
 */
public interface BundleResultCallback {
}
