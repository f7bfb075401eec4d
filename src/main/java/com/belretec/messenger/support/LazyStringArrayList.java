/*
 * A list of strings whose items may be held as String, as gj3 byte strings or as byte arrays,
 * decoded with wj3.a only when read. get writes the decoded String back into items only when
 * rW2.a.x returns 0 for those bytes, so later reads of that index skip decoding. Mutators call b
 * first, and all of them except set also increase modCount. asReadOnly returns a new lW2 built on
 * this list when the inherited d flag is set.
 */
package com.belretec.messenger.support;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends Xi3 implements Ij3, RandomAccess {
    public final ArrayList items;

    static {
        new LazyStringArrayList().d = false;
    }

    public LazyStringArrayList() {
        // Starts with room for 10 items.
        this(10);
    }

    @Override
    public final void addByteString(gj3 byteString) {
        b();
        this.items.add(byteString);
        modCount++;
    }

    @Override
    public final zj3 mutableCopyWithCapacity(int i) {
        // The requested capacity must be at least the current size. For example, size 3 with i = 2
        // throws IllegalArgumentException, while i = 5 gives a new list holding the same 3 raw
        // items, none decoded.
        ArrayList arrayList = this.items;
        if (i >= arrayList.size()) {
            ArrayList arrayList2 = new ArrayList(i);
            arrayList2.addAll(arrayList);
            return new LazyStringArrayList(arrayList2);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void add(int i, Object obj) {
        String str = (String) obj;
        b();
        this.items.add(i, str);
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the end through the indexed overload, which calls b and updates modCount.
        return addAll(this.items.size(), collection);
    }

    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(this.items);
    }

    @Override
    public final void clear() {
        b();
        this.items.clear();
        modCount++;
    }

    @Override
    public final Object get(int i) {
        Object obj = this.items.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof gj3) {
            gj3 byteString = (gj3) obj;
            // An empty byte string decodes to "" without reading the bytes. Otherwise decoding
            // covers size() bytes starting at k().
            String str = byteString.size() == 0 ? "" : new String(byteString.e, byteString.k(), byteString.size(), wj3.a);
            int offset = byteString.k();
            // Only valid UTF-8 is cached back as a String
            if (rW2.a.x(byteString.e, offset, byteString.size() + offset) == 0) {
                this.items.set(i, str);
            }
            return str;
        }
        // Any item that is neither a String nor a gj3 must be a byte array, or the cast throws.
        byte[] bArr = (byte[]) obj;
        String str = new String(bArr, wj3.a);
        g22 processor = rW2.a;
        if (rW2.a.x(bArr, 0, bArr.length) == 0) {
            this.items.set(i, str);
        }
        return str;
    }

    @Override
    public final Object getRaw(int i) {
        return this.items.get(i);
    }

    @Override
    public final Ij3 asReadOnly() {
        return this.d ? new lW2(this) : this;
    }

    @Override
    public final Object remove(int i) {
        b();
        // The removed item is returned decoded, but nothing is written back since it has left the
        // list.
        Object remove = this.items.remove(i);
        modCount++;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (!(remove instanceof gj3)) {
            return new String((byte[]) remove, wj3.a);
        }
        gj3 byteString = (gj3) remove;
        return byteString.size() == 0 ? "" : new String(byteString.e, byteString.k(), byteString.size(), wj3.a);
    }

    @Override
    public final Object set(int i, Object obj) {
        // obj must be a String or the cast throws. The old item is returned decoded.
        String str = (String) obj;
        b();
        Object obj2 = this.items.set(i, str);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        if (!(obj2 instanceof gj3)) {
            return new String((byte[]) obj2, wj3.a);
        }
        gj3 byteString = (gj3) obj2;
        return byteString.size() == 0 ? "" : new String(byteString.e, byteString.k(), byteString.size(), wj3.a);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    public LazyStringArrayList(int i) {
        this(new ArrayList(i));
    }

    public LazyStringArrayList(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        b();
        // For an Ij3 source, its asUnmodifiableList view is added; for this class, that view
        // yields raw items without decoding them.
        if (collection instanceof Ij3) {
            collection = ((Ij3) collection).asUnmodifiableList();
        }
        boolean addAll = this.items.addAll(i, collection);
        modCount++;
        return addAll;
    }
}
