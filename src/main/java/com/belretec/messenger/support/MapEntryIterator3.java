/*
 * Walks the inherited array two slots at a time, pairing slot i with slot i + 1 in a MapEntry tied
 * to the map.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class MapEntryIterator3 extends ArrayIterator {

    public final ArrayMap map;

    public MapEntryIterator3(@NotNull ArrayMap _map) {
        this.map = _map;
    }

    @Override
    public final Object next() {
        int i = this.index;
        // Index 4 yields slots 4 and 5 and leaves the index at 6.
        this.index = (i + 2);
        return new MapEntry(this.map, this.array[i], this.array[i + 1]);
    }
}
