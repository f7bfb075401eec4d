package com.belretec.messenger.support;

/** The writer an adapter writes to. */
public interface OutputWriter {
}
