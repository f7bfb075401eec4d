/*
 * Wraps a SortedFieldMap of extension fields behind a one-way immutable flag. Freezing first walks
 * the map's entries, then swaps the map's overflow and descending maps for unmodifiable or empty
 * ones, and marks both the map and the set as immutable. The no-argument constructor gives a
 * mutable set over a map sized 16, while EMPTY is built frozen over a map sized 0. Equality and
 * hash code come straight from the underlying map.
 */
package com.belretec.messenger.support;

import java.util.Collections;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionSet {
    /**
     * This shared instance is frozen at class load by the int constructor.
     */
    public static final ExtensionSet EMPTY = new ExtensionSet(0);
    public final SortedFieldMap fields;
    public boolean immutable;

    public ExtensionSet() {
        this.fields = new SortedFieldMap(16);
    }

    public ExtensionSet(int i) {
        this.fields = new SortedFieldMap(0);
        makeImmutable();
        makeImmutable();
    }

    public static void throwUnsupported() {
        throw null;
    }

    public final void makeImmutable() {
        // The early return makes repeated calls harmless, such as the two made in the int
        // constructor.
        if (this.immutable) {
            return;
        }
        SortedFieldMap map = this.fields;
        // If the map has any array or overflow entry, this pass throws before anything is frozen,
        // so only an empty map reaches the freezing step.
        if (!map.immutable) {
            if (map.entryList.size() > 0) {
                map.getArrayEntryAt(0).getKey().getClass();
                throw new ClassCastException();
            }
            Iterator it = map.getOverflowEntries().iterator();
            if (it.hasNext()) {
                throw LayerMath.entryCastError((Map.Entry) it.next());
            }
        }
        if (!map.immutable) {
            // An empty map is replaced by Collections.emptyMap() instead of being wrapped.
            map.overflowMap = map.overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map.overflowMap);
            map.descendingMap = map.descendingMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map.descendingMap);
            map.immutable = true;
        }
        this.immutable = true;
    }

    public final Iterator iterator() {
        return ((EntrySetView) this.fields.entrySet()).iterator();
    }

    @Override
    public final Object clone() {
        // The copy starts as a fresh mutable set. It is returned only when the source has no
        // entries, because any array or overflow entry leads to a throw.
        ExtensionSet extensionSet = new ExtensionSet();
        SortedFieldMap map = this.fields;
        if (map.entryList.size() > 0) {
            Map.Entry first = map.getArrayEntryAt(0);
            if (first.getKey() == null) {
                first.getValue();
                throw null;
            }
            throw new ClassCastException();
        }
        Iterator it = map.getOverflowEntries().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            throw new ClassCastException();
        }
        return extensionSet;
    }

    /**
     * Throws at the first entry found in either the array part or the overflow part, and returns
     * normally only for an empty map.
     */
    public final void throwIfNonEmpty() {
        SortedFieldMap map = this.fields;
        if (map.entryList.size() > 0) {
            map.getArrayEntryAt(0).getKey().getClass();
            throw new ClassCastException();
        }
        Iterator it = map.getOverflowEntries().iterator();
        if (it.hasNext()) {
            throw LayerMath.entryCastError((Map.Entry) it.next());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtensionSet)) {
            return false;
        }
        // Equality compares only the field maps, not the immutable flag.
        return this.fields.equals(((ExtensionSet) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
