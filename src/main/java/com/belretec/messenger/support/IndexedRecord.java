package com.belretec.messenger.support;

/** A record an Index finds last for a name. */
public interface IndexedRecord {
}
