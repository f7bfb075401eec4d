/*
 * Array-backed list of objects whose mutability is fixed by the constructor flag; each mutating
 * method calls checkMutable first, and EMPTY_LIST wraps a zero-length array with the flag false.
 * Insertions grow the array by half plus one, to at least 10 slots, and mutableCopyWithCapacity
 * makes a mutable copy with a chosen capacity.
 */
package com.belretec.messenger.support;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ImmutableObjectList extends MutableListBase implements RandomAccess {
    /**
     * Count of live elements; the slots from size up to array.length are spare capacity.
     */
    public int size;
    public Object[] array;
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ImmutableObjectList EMPTY_LIST = new ImmutableObjectList(EMPTY_ARRAY, 0, false);

    public ImmutableObjectList(Object[] objArr, int i, boolean z) {
        super(z);
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        checkMutable();
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
        int i3 = this.size;
        Object[] objArr = this.array;
        if (i3 < objArr.length) {
            System.arraycopy(objArr, i, objArr, i + 1, i3 - i);
        } else {
            // The array is full, so it grows to max(len*3/2+1, 10), for example 10 becomes 16 and
            // 4 becomes 10, and the prefix and suffix are copied around the gap at i in one pass.
            Object[] objArr2 = new Object[Math.max((objArr.length * 3) / 2 + 1, 10)];
            System.arraycopy(this.array, 0, objArr2, 0, i);
            System.arraycopy(this.array, i, objArr2, i + 1, this.size - i);
            this.array = objArr2;
        }
        this.array[i] = obj;
        this.size++;
        this.modCount++;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int i) {
        // A capacity below size would drop elements, so it throws; capacity 0 is only accepted on
        // an empty list and reuses EMPTY_ARRAY.
        if (i >= this.size) {
            return new ImmutableObjectList(i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, i), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final Object remove(int i) {
        checkMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj = objArr[i];
        int i3 = this.size;
        // Removing the last element needs no shift; otherwise, for example with size 5 and i 2,
        // two elements move down one slot.
        if (i < i3 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i3 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        checkMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        // set counts as a modification too, even though size does not change.
        this.modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        checkMutable();
        int i = this.size;
        Object[] objArr = this.array;
        if (i == objArr.length) {
            this.array = Arrays.copyOf(this.array, Math.max((objArr.length * 3) / 2 + 1, 10));
        }
        Object[] objArr2 = this.array;
        int i3 = this.size;
        this.size = i3 + 1;
        objArr2[i3] = obj;
        this.modCount++;
        return true;
    }
}
