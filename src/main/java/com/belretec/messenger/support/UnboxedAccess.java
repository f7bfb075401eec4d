package com.belretec.messenger.support;

/** Marks a collection of primitives that is read without boxing. */
public interface UnboxedAccess {
}
