package com.belretec.messenger.support;

/** An entry of a growable buffer. */
public interface BufferEntry {
}
