package com.belretec.messenger.support;

/**
 * Single-method interface reporting whether the implementer is ready.
 */
public interface Ready {
    boolean isReady();
}
