package com.belretec.messenger.support;

/**
 * Holds no state; only its type is ever used.
 */
public final class EmptyHolder {
}
