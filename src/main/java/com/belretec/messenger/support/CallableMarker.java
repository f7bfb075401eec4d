package com.belretec.messenger.support;

/** Marks a function that stands for a callable declaration. */
public interface CallableMarker {
}
