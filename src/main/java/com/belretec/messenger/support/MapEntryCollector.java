/*
 * Abstract contract: return an entry collector for an object, find an entry's index, or remove an
 * entry.
 */
package com.belretec.messenger.support;

import java.util.Map;

public abstract class MapEntryCollector {
    public MapEntryCollector() {
    }

    public abstract MapEntryCollectorResult getEntryCollector(Object obj);

    public abstract int indexOf(Map.Entry entry);

    public abstract void removeEntry(Map.Entry entry);
}
