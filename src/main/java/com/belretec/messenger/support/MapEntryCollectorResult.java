package com.belretec.messenger.support;

/** What {@link MapEntryCollector#getEntryCollector} finds for a key. */
public interface MapEntryCollectorResult {
}
