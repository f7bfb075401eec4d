package com.belretec.messenger.support;

/** A source that can be written. */
public interface WritableSource {
}
