/*
 * An ArrayList whose mutating methods each call ensureMutable before delegating to ArrayList, so a
 * subclass can refuse changes by throwing from that hook. Reads such as get, size and iteration
 * are not overridden and skip the check. The overrides are final, so subclasses cannot bypass it
 * by overriding them.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;
import java.util.Collection;

public abstract class MutableGuardList extends ArrayList {
    /**
     * Called first by every overridden mutator; if it throws, the list is left unchanged because
     * the ArrayList call never runs.
     */
    public abstract void ensureMutable();

    /**
     * i2 is the initial capacity handed to ArrayList.
     */
    public MutableGuardList(int i2) {
        super(i2);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean add(Object obj) {
        ensureMutable();
        return super.add(obj);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean addAll(Collection collection) {
        ensureMutable();
        return super.addAll(collection);
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final Object remove(int i2) {
        ensureMutable();
        return super.remove(i2);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean removeAll(Collection collection) {
        ensureMutable();
        return super.removeAll(collection);
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final void removeRange(int i2, int i3) {
        ensureMutable();
        super.removeRange(i2, i3);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean retainAll(Collection collection) {
        ensureMutable();
        return super.retainAll(collection);
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.List
    public final Object set(int i2, Object obj) {
        ensureMutable();
        return super.set(i2, obj);
    }

    /**
     * The index-based add and addAll are guarded too, so insertion at a position goes through the
     * same check.
     */
    @Override // java.util.AbstractList, java.util.List
    public final void add(int i2, Object obj) {
        ensureMutable();
        super.add(i2, obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public final boolean addAll(int i2, Collection collection) {
        ensureMutable();
        return super.addAll(i2, collection);
    }

    /**
     * remove(Object) returns false without change when the element is absent, but ensureMutable
     * still runs first.
     */
    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }
}
