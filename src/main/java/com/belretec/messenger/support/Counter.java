package com.belretec.messenger.support;

/** A counter whose state its implementations keep. */
public interface Counter {
}
