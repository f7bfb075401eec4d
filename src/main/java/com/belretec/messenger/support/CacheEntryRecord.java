/*
 * Mutable record of a cache entry's key, payload, attributes, count, timestamp and expiry.
 */
package com.belretec.messenger.support;

import java.util.HashMap;

public final class CacheEntryRecord {
    public long timestamp;
    public EntryPayload payload;
    public String key;
    public HashMap attributes;
    public int count;
    public long expiry;
}
