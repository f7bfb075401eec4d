/*
 * Every set operation switches on kind, casts source to the concrete type for that kind and
 * forwards the call. Kinds 1 to 5 and 8 to 10 support add, contains, remove and clear through
 * their own map's get, put, remove and clear. Kinds 0 and 6 only supply size and an iterator. Kind
 * 7 works out its contents from the columns of a KeyedStore. Anything a branch does not handle
 * falls back to AbstractSet, which works through iterator() and size().
 */
package com.belretec.messenger.support;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Entry-set view over one of several backing map types; kind selects which one.
public class MapViewSet extends AbstractSet {
    /**
     * The kinds are 0 ArrayMap2, 1 SortedObjectMap, 2 SmallSortedMap, 3 TreeKeyMap, 4 ValueMap, 5
     * ByteKeyMap, 6 IndexedSource, 7 KeyedStore, 8 StringMap, 9 LongMap and 10 ObjectMap. In size
     * and iterator, any value outside 0 to 9 is treated as ObjectMap.
     */
    public final int kind;
    /**
     * Must be of the type matching kind, or the casts in each method throw ClassCastException.
     */
    public final Map source;

    /**
     * Nothing is checked here; a mismatch between kind and map type surfaces only when a method
     * runs.
     */
    public MapViewSet(Map map, int i) {
        this.kind = i;
        this.source = map;
    }

    /**
     * Each mapped kind returns false when contains already finds the same mapping, and otherwise
     * puts the key and value and returns true. The key is cast to Comparable, so a non-Comparable
     * key throws ClassCastException.
     */
    @Override
    public boolean add(Object obj) {
        switch (this.kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                // A key with a different value is not contained, so it gets overwritten. If the
                // map holds k to 1, adding k to 2 returns true and leaves k to 2, with size
                // unchanged.
                if (contains(entry)) {
                    return false;
                }
                ((SortedObjectMap) this.source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            // Same pattern, except that the value is stored through SmallSortedMap.putInternal
            // rather than put.
            case 2: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    return false;
                }
                ((SmallSortedMap) this.source).putInternal((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    return false;
                }
                ((TreeKeyMap) this.source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            case 4: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    return false;
                }
                ((ValueMap) this.source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            case 5: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    return false;
                }
                ((ByteKeyMap) this.source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            case 8: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    return false;
                }
                ((StringMap) this.source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            case 9: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    return false;
                }
                ((LongMap) this.source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            case 10: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    return false;
                }
                ((ObjectMap) this.source).put((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            // Kinds 0, 6 and 7, and values above 10, end up here. AbstractSet.add throws
            // UnsupportedOperationException.
            default:
                return super.add(obj);
        }
    }

    /**
     * Kinds 0 and 6 read a size field directly, kind 7 counts, and every other kind asks its map.
     */
    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((ArrayMap2) this.source).size;
            case 1:
                return ((SortedObjectMap) this.source).size();
            case 2:
                return ((SmallSortedMap) this.source).size();
            case 3:
                return ((TreeKeyMap) this.source).size();
            case 4:
                return ((ValueMap) this.source).size();
            case 5:
                return ((ByteKeyMap) this.source).size();
            case 6:
                return ((IndexedSource) this.source).size;
            // Counts the columns of keyedStore.lookup in which KeyedLookup.find locates
            // keyedStore.key. With three columns and the key found in two, the size is 2. The
            // count is redone on every call, and its cost grows with the number of columns.
            case 7: {
                KeyedStore keyedStore = (KeyedStore) this.source;
                Object obj = keyedStore.key;
                Iterator it = ((List) keyedStore.lookup.keys).iterator();
                int i = 0;
                while (it.hasNext()) {
                    if (KeyedLookup.find(keyedStore.lookup.column((String) it.next()).values, obj) != null) {
                        i++;
                    }
                }
                return i;
            }
            case 8:
                return ((StringMap) this.source).size();
            case 9:
                return ((LongMap) this.source).size();
            default:
                return ((ObjectMap) this.source).size();
        }
    }

    /**
     * Mapped kinds clear their whole map. Kinds 0 and 6 fall to AbstractSet.clear, which removes
     * entries one by one through the iterator.
     */
    @Override
    public void clear() {
        switch (this.kind) {
            case 1:
                ((SortedObjectMap) this.source).clear();
                return;
            case 2:
                ((SmallSortedMap) this.source).clear();
                return;
            case 3:
                ((TreeKeyMap) this.source).clear();
                return;
            case 4:
                ((ValueMap) this.source).clear();
                return;
            case 5:
                ((ByteKeyMap) this.source).clear();
                return;
            case 7: {
                KeyedStore keyedStore = (KeyedStore) this.source;
                Object obj = keyedStore.key;
                for (String column : (List<String>) keyedStore.lookup.keys) {
                    // For kind 7, nothing is removed: null is stored under keyedStore.key in every
                    // column, and the columns themselves stay.
                    keyedStore.lookup.column(column).put(obj, (Object) null);
                }
                return;
            }
            case 8:
                ((StringMap) this.source).clear();
                return;
            case 9:
                ((LongMap) this.source).clear();
                return;
            case 10:
                ((ObjectMap) this.source).clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    /**
     * A mapping matches when the map's value for the entry's key is the same reference as the
     * entry's value, or equals it. get also returns null for a missing key, so an entry (k, null)
     * counts as contained whenever k is absent. Kinds 0, 6 and 7 use AbstractSet.contains, which
     * scans iterator() linearly.
     */
    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object obj2 = ((SortedObjectMap) this.source).get(key);
                Object value = entry.getValue();
                if (obj2 == value) {
                    return true;
                }
                if (obj2 != null && obj2.equals(value)) {
                    return true;
                }
                return false;
            case 2:
                Map.Entry entry2 = (Map.Entry) obj;
                Object key2 = entry2.getKey();
                Object obj3 = ((SmallSortedMap) this.source).get(key2);
                Object value2 = entry2.getValue();
                if (obj3 == value2) {
                    return true;
                }
                if (obj3 != null && obj3.equals(value2)) {
                    return true;
                }
                return false;
            case 3:
                Map.Entry entry3 = (Map.Entry) obj;
                Object key3 = entry3.getKey();
                Object obj4 = ((TreeKeyMap) this.source).get(key3);
                Object value3 = entry3.getValue();
                if (obj4 == value3) {
                    return true;
                }
                if (obj4 != null && obj4.equals(value3)) {
                    return true;
                }
                return false;
            case 4:
                Map.Entry entry4 = (Map.Entry) obj;
                Object key4 = entry4.getKey();
                Object obj5 = ((ValueMap) this.source).get(key4);
                Object value4 = entry4.getValue();
                if (obj5 == value4) {
                    return true;
                }
                if (obj5 != null && obj5.equals(value4)) {
                    return true;
                }
                return false;
            case 5:
                Map.Entry entry5 = (Map.Entry) obj;
                Object key5 = entry5.getKey();
                Object obj6 = ((ByteKeyMap) this.source).get(key5);
                Object value5 = entry5.getValue();
                if (obj6 == value5) {
                    return true;
                }
                if (obj6 != null && obj6.equals(value5)) {
                    return true;
                }
                return false;
            case 8:
                Map.Entry entry6 = (Map.Entry) obj;
                Object key6 = entry6.getKey();
                Object obj7 = ((StringMap) this.source).get(key6);
                Object value6 = entry6.getValue();
                if (obj7 == value6) {
                    return true;
                }
                if (obj7 != null && obj7.equals(value6)) {
                    return true;
                }
                return false;
            case 9:
                Map.Entry entry7 = (Map.Entry) obj;
                Object key7 = entry7.getKey();
                Object obj8 = ((LongMap) this.source).get(key7);
                Object value7 = entry7.getValue();
                if (obj8 == value7) {
                    return true;
                }
                if (obj8 != null && obj8.equals(value7)) {
                    return true;
                }
                return false;
            case 10:
                Map.Entry entry8 = (Map.Entry) obj;
                Object key8 = entry8.getKey();
                Object obj9 = ((ObjectMap) this.source).get(key8);
                Object value8 = entry8.getValue();
                if (obj9 == value8) {
                    return true;
                }
                if (obj9 != null && obj9.equals(value8)) {
                    return true;
                }
                return false;
            default:
                return super.contains(obj);
        }
    }

    /**
     * Kind 7 returns false at the first column that holds the key, rather than counting every
     * column as size does. Every other kind uses AbstractSet.isEmpty, which is size() == 0.
     */
    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 7: {
                KeyedStore keyedStore = (KeyedStore) this.source;
                Object obj = keyedStore.key;
                Iterator it = ((List) keyedStore.lookup.keys).iterator();
                while (it.hasNext()) {
                    if (KeyedLookup.find(keyedStore.lookup.column((String) it.next()).values, obj) != null) {
                        return false;
                    }
                }
                return true;
            }
            default:
                return super.isEmpty();
        }
    }

    /**
     * Removes by key, but only when contains finds the exact mapping. With k to 1 stored, removing
     * k to 2 returns false and changes nothing. Kinds 0, 6 and 7 use AbstractSet.remove, which
     * finds the entry through iterator() and calls Iterator.remove.
     */
    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                if (!contains(entry)) {
                    return false;
                }
                ((SortedObjectMap) this.source).remove(entry.getKey());
                return true;
            case 2:
                Map.Entry entry2 = (Map.Entry) obj;
                if (!contains(entry2)) {
                    return false;
                }
                ((SmallSortedMap) this.source).remove(entry2.getKey());
                return true;
            case 3:
                Map.Entry entry3 = (Map.Entry) obj;
                if (!contains(entry3)) {
                    return false;
                }
                ((TreeKeyMap) this.source).remove(entry3.getKey());
                return true;
            case 4:
                Map.Entry entry4 = (Map.Entry) obj;
                if (!contains(entry4)) {
                    return false;
                }
                ((ValueMap) this.source).remove(entry4.getKey());
                return true;
            case 5:
                Map.Entry entry5 = (Map.Entry) obj;
                if (!contains(entry5)) {
                    return false;
                }
                ((ByteKeyMap) this.source).remove(entry5.getKey());
                return true;
            case 8:
                Map.Entry entry6 = (Map.Entry) obj;
                if (!contains(entry6)) {
                    return false;
                }
                ((StringMap) this.source).remove(entry6.getKey());
                return true;
            case 9:
                Map.Entry entry7 = (Map.Entry) obj;
                if (!contains(entry7)) {
                    return false;
                }
                ((LongMap) this.source).remove(entry7.getKey());
                return true;
            case 10:
                Map.Entry entry8 = (Map.Entry) obj;
                if (!contains(entry8)) {
                    return false;
                }
                ((ObjectMap) this.source).remove(entry8.getKey());
                return true;
            default:
                return super.remove(obj);
        }
    }

    /**
     * The selector given to MapEntryIterator differs from kind: kinds 1 to 5 pass 0 to 4, and
     * kinds 8, 9 and 10 (or any larger value) pass 5, 6 and 7. Kinds 0, 6 and 7 use their own
     * iterator classes.
     */
    @Override
    public Iterator iterator() {
        int i = this.kind;
        if (i == 0) {
            return new ArrayMapIterator((ArrayMap2) this.source);
        }
        if (i == 1) {
            return new MapEntryIterator((SortedObjectMap) this.source, 0);
        }
        if (i == 2) {
            return new MapEntryIterator((SmallSortedMap) this.source, 1);
        }
        if (i == 3) {
            return new MapEntryIterator((TreeKeyMap) this.source, 2);
        }
        if (i == 4) {
            return new MapEntryIterator((ValueMap) this.source, 3);
        }
        if (i == 5) {
            return new MapEntryIterator((ByteKeyMap) this.source, 4);
        }
        if (i == 6) {
            return new SourceIterator((IndexedSource) this.source);
        }
        if (i == 7) {
            return new KeyedIterator((KeyedStore) this.source);
        }
        if (i == 8) {
            return new MapEntryIterator((StringMap) this.source, 5);
        }
        if (i == 9) {
            return new MapEntryIterator((LongMap) this.source, 6);
        }
        return new MapEntryIterator((ObjectMap) this.source, 7);
    }
}
