/*
 * Growable list of primitive longs backed by a raw array plus a separate size; array.length is the
 * capacity and only the first size slots hold elements. Boxed List operations serve the
 * AbstractProtoList base, while getLong and addLong avoid boxing. Each element-changing method
 * (add, addAll, addLong, remove, removeRange, set) calls checkMutable first. Full arrays grow to
 * length*3/2+1 with a floor of 10, and appending another LongArrayList copies its array directly.
 */
package com.belretec.messenger.support;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends AbstractProtoList implements LongValueList, UnboxedAccess, RandomAccess {
    public static final long[] EMPTY_ARRAY = new long[0];
    public long[] array;
    public int size;
    /**
     * Shared instance over the zero-length array with size 0, built not mutable.
     */
    public static final LongArrayList EMPTY_LIST = new LongArrayList(EMPTY_ARRAY, 0, false);

    public LongArrayList(long[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        long value = ((Long)element).longValue();
        this.checkMutable();
        if(index >= 0 && index <= this.size) {
            if(this.size < this.array.length) {
                System.arraycopy(this.array, index, this.array, index + 1, this.size - index);
            }
            else {
                long[] grown = new long[Math.max((this.array.length * 3) / 2 + 1, 10)];
                System.arraycopy(this.array, 0, grown, 0, index);
                System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                this.array = grown;
            }
            this.array[index] = value;
            ++this.size;
            ++this.modCount;
            return;
        }
        throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.checkMutable();
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        // Dereferencing the argument makes a null collection throw NullPointerException here.
        collection.getClass();
        if(!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList other = (LongArrayList)collection;
        int otherSize = other.size;
        if(otherSize == 0) {
            // Appending an empty list reports no change and leaves modCount as it is.
            return false;
        }
        int currentSize = this.size;
        if(0x7FFFFFFF - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        if(newSize > this.array.length) {
            this.array = Arrays.copyOf(this.array, newSize);
        }
        System.arraycopy(other.array, 0, this.array, this.size, other.size);
        this.size = newSize;
        ++this.modCount;
        return true;
    }

    /**
     * Appends at position size, growing a full array by the same rule as add(int, Object); a
     * zero-length array grows straight to 10.
     */
    public final void addLong(long element) {
        this.checkMutable();
        if(this.size == this.array.length) {
            long[] grown = new long[Math.max((this.array.length * 3) / 2 + 1, 10)];
            System.arraycopy(this.array, 0, grown, 0, this.size);
            this.array = grown;
        }
        this.array[this.size++] = element;
    }

    @Override
    public final boolean contains(Object element) {
        return this.indexOf(element) != -1;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int capacity) {
        return this.copyWithCapacity(capacity);
    }

    public final long getLong(int index) {
        this.checkIndex(index);
        return this.array[index];
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof LongArrayList)) {
            return super.equals(other);
        }
        if(this.size != ((LongArrayList)other).size) {
            return false;
        }
        long[] otherArray = ((LongArrayList)other).array;
        for(int i = 0; i < this.size; ++i) {
            if(this.array[i] != otherArray[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        return this.getLong(index);
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for(int i = 0; i < this.size; ++i) {
            result = result * 0x1F + com.google.protobuf.Internal.hashLong(this.array[i]);
        }
        return result;
    }

    @Override
    public final int indexOf(Object element) {
        if(!(element instanceof Long)) {
            return -1;
        }
        long value = ((Long)element).longValue();
        int count = this.size;
        for(int i = 0; i < count; ++i) {
            if(this.array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns a mutable copy with the same size in an array of exactly capacity slots. Capacity
     * below size throws IllegalArgumentException, and capacity 0, possible only when size is 0,
     * reuses EMPTY_ARRAY.
     */
    public final LongArrayList copyWithCapacity(int capacity) {
        if(capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new LongArrayList((capacity == 0 ? LongArrayList.EMPTY_ARRAY : Arrays.copyOf(this.array, capacity)), this.size, true);
    }

    /**
     * An array that already fits is kept. An empty array jumps to max(minCapacity, 10); otherwise
     * the length grows repeatedly by length*3/2+1, e.g. length 10 with minCapacity 30 goes 10, 16,
     * 25, 38.
     */
    public final void ensureCapacity(int minCapacity) {
        if(minCapacity <= this.array.length) {
            return;
        }
        if(this.array.length == 0) {
            this.array = new long[Math.max(minCapacity, 10)];
            return;
        }
        int length;
        for(length = this.array.length; length < minCapacity; length = Math.max((length * 3) / 2 + 1, 10)) {
        }
        this.array = Arrays.copyOf(this.array, length);
    }

    public final void checkIndex(int index) {
        if(index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
        }
    }

    @Override
    public final Object remove(int index) {
        this.checkMutable();
        this.checkIndex(index);
        long value = this.array[index];
        if(index < this.size - 1) {
            System.arraycopy(this.array, index + 1, this.array, index, this.size - index - 1);
        }
        --this.size;
        ++this.modCount;
        return value;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.checkMutable();
        if(toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        System.arraycopy(this.array, toIndex, this.array, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        ++this.modCount;
    }

    @Override
    public final Object set(int index, Object value) {
        long newValue = ((Long)value).longValue();
        this.checkMutable();
        this.checkIndex(index);
        long oldValue = this.array[index];
        this.array[index] = newValue;
        return oldValue;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        this.addLong(((Long)element).longValue());
        return true;
    }
}
