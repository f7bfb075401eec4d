/*
 * Single-method interface that reports whether something is ready yet.
 */
package com.belretec.messenger.support;

public interface BooleanProbe {
    boolean isReady();
}
