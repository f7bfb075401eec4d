package com.belretec.messenger.support;

/** A source that can be read. */
public interface ReadableSource {
}
