/*
 * Wraps a LongMap as a map field that can be frozen. makeImmutable first calls makeImmutable on
 * each GeneratedMessageLite value it finds, then swaps the map's keyMap and valueMap for
 * unmodifiable views and sets both immutable flags. EMPTY is a shared instance frozen at
 * construction, while the no-argument constructor gives a mutable one. Equality and hashing are
 * those of the wrapped map.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapField {
    public static final ImmutableMapField EMPTY = new ImmutableMapField(0);
    public boolean isImmutable;
    public final LongMap mapData;

    public ImmutableMapField() {
        this.mapData = new LongMap();
    }

    /**
     * throw null raises a NullPointerException, so this method never returns normally.
     */
    public static void throwUnsupported() {
        throw null;
    }

    /**
     * An empty map returns the shared empty iterator without building an entry-set view.
     */
    public final Iterator entryIterator() {
        LongMap longMap = this.mapData;
        return longMap.isEmpty() ? Collections.emptyIterator() : ((MapViewSet) longMap.entrySet()).iterator();
    }

    /**
     * The isImmutable guard makes repeated calls return at once.
     */
    public final void makeImmutable() {
        if (this.isImmutable) {
            return;
        }
        LongMap longMap = this.mapData;
        int i = longMap.size;
        // Values are visited both by index up to size and through entries(), so nested messages in
        // either part are frozen before the map is.
        for (int i2 = 0; i2 < i; i2++) {
            Object value = longMap.entryAt(i2).value;
            if (value instanceof GeneratedMessageLite) {
                ((GeneratedMessageLite) value).makeImmutable();
            }
        }
        Iterator it = longMap.entries().iterator();
        while (it.hasNext()) {
            Object value2 = ((Map.Entry) it.next()).getValue();
            if (value2 instanceof GeneratedMessageLite) {
                ((GeneratedMessageLite) value2).makeImmutable();
            }
        }
        if (!longMap.immutable) {
            if (longMap.size > 0) {
                longMap.entryAt(0).key.getClass();
                throw new ClassCastException();
            }
            Iterator it2 = longMap.entries().iterator();
            if (it2.hasNext()) {
                throw LayerMath.throwEntryCast((Map.Entry) it2.next());
            }
        }
        if (!longMap.immutable) {
            // Empty maps are swapped for Collections.emptyMap() rather than wrapped, so no wrapper
            // is allocated for them.
            longMap.keyMap = longMap.keyMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(longMap.keyMap);
            longMap.valueMap = longMap.valueMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(longMap.valueMap);
            longMap.immutable = true;
        }
        this.isImmutable = true;
    }

    @Override
    public final Object clone() {
        ImmutableMapField immutableMapField = new ImmutableMapField();
        LongMap longMap = this.mapData;
        if (longMap.size > 0) {
            longMap.entryAt(0).key.getClass();
            throw new ClassCastException();
        }
        Iterator it = longMap.entries().iterator();
        if (!it.hasNext()) {
            return immutableMapField;
        }
        Map.Entry entry = (Map.Entry) it.next();
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * Returns normally only when the map has no entries, checking the indexed entries before
     * entries().
     */
    public final void checkNoEntries() {
        LongMap longMap = this.mapData;
        if (longMap.size > 0) {
            longMap.entryAt(0).getKey().getClass();
            throw new ClassCastException();
        }
        Iterator it = longMap.entries().iterator();
        if (it.hasNext()) {
            throw LayerMath.throwEntryCast((Map.Entry) it.next());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ImmutableMapField) {
            return this.mapData.equals(((ImmutableMapField) obj).mapData);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.mapData.hashCode();
    }

    /**
     * Builds the frozen form used by EMPTY. The new map is empty, so the first makeImmutable only
     * wraps its maps, and the second returns at once.
     */
    public ImmutableMapField(int i) {
        LongMap longMap = new LongMap();
        this.mapData = longMap;
        makeImmutable();
        makeImmutable();
    }
}
