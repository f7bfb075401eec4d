/*
 * Abstract contract for handling map entries: get a collector for an object, hash and store
 * entries, and write a record at an index.
 */
package com.belretec.messenger.support;

import java.util.Map;

public abstract class MapEntryAdapter {
    public MapEntryAdapter() {
    }

    public abstract ValueCollector getCollector(Object obj);

    public abstract int getHash(Map.Entry entry);

    public abstract void putEntry(Map.Entry entry);

    public abstract void writeEntry(ProtoWriter protoWriter, ValueRecord valueRecord, int i);
}
