/*
 * Key view over a BaseMap. Size and membership queries go directly to the map, and iteration wraps
 * the iterator of the map's entry list in a MapIterator.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

public final class MapKeysView extends SetBase {
    public final BaseMap map;

    public MapKeysView(BaseMap baseMap) {
        super(0);
        this.map = baseMap;
    }

    @Override
    public final int elementCount() {
        return this.map.entryCount();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.map.entryList().iterator();
        return new MapIterator(it, 0);
    }
}
