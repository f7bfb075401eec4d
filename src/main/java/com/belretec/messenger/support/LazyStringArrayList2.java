/*
 * A string list whose elements may be held as a String, ByteString or byte array and are decoded
 * only when read. get decodes with TextEncoding.CHARSET and stores the decoded String back when
 * Utf8Check reports valid bytes, so later reads skip decoding. remove and set decode the old
 * element without storing anything. Mutating methods call ensureIsMutable first and bump modCount
 * on structural changes.
 */
package com.belretec.messenger.support;

import java.util.Collections;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public class LazyStringArrayList2 extends GuardedAbstractList implements LazyStringList, RandomAccess {
    /**
     * Holds String, ByteString or byte[] elements; getRaw and getUnderlyingElements expose them
     * undecoded.
     */
    public final ArrayList strings;

    static {
        new LazyStringArrayList2().isMutable = false;
    }

    public LazyStringArrayList2() {
        this(10);
    }

    @Override
    public final void add(int i, Object obj) {
        String value = (String) obj;
        ensureIsMutable();
        this.strings.add(i, value);
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends by inserting at the current size, so the rules of addAll(int, Collection) apply.
        return addAll(size(), collection);
    }

    @Override
    public final void clear() {
        ensureIsMutable();
        this.strings.clear();
        modCount++;
    }

    @Override
    public final List getUnderlyingElements() {
        // A read-only view of the live backing list, so later changes to this list show through
        // it.
        return Collections.unmodifiableList(this.strings);
    }

    @Override
    public final Object get(int i) {
        String value;
        Object raw = this.strings.get(i);
        if (raw instanceof String) {
            return (String) raw;
        }
        boolean isByteString = raw instanceof ByteString;
        Charset charset = TextEncoding.CHARSET;
        if (isByteString) {
            ByteString byteString = (ByteString) raw;
            byteString.getClass();
            // An empty ByteString yields an empty string without reading any bytes.
            if (byteString.size() == 0) {
                value = "";
            } else {
                // Every non-empty ByteString here is read as a BytesValue, decoding only its
                // slice; for example, offset 4 and size 3 decode bytes 4 to 6 of the shared array.
                BytesValue bytesValue = (BytesValue) byteString;
                value = new String(bytesValue.bytes, bytesValue.offset(), bytesValue.size(), charset);
            }
            BytesValue checkedValue = (BytesValue) byteString;
            int offset = checkedValue.offset();
            int end = checkedValue.size() + offset;
            // cache the decoded string only when the bytes are valid text
            if (Utf8Check.processor.checkUtf8(checkedValue.bytes, offset, end) == 0) {
                this.strings.set(i, value);
            }
        } else {
            // For a byte array such as {0x68, 0x69}, the result "hi" replaces the array, so the
            // next get returns it directly; bytes that fail the check are decoded again on every
            // get.
            byte[] bytes = (byte[]) raw;
            value = new String(bytes, charset);
            StringBuilderFactory processor = Utf8Check.processor;
            if (Utf8Check.processor.checkUtf8(bytes, 0, bytes.length) == 0) {
                this.strings.set(i, value);
            }
        }
        return value;
    }

    @Override
    public final LazyStringList getUnmodifiableView() {
        // A mutable list is wrapped in an UnmodifiableLazyStringList, and an immutable one is
        // returned as is.
        if (this.isMutable) {
            return new UnmodifiableLazyStringList(this);
        }
        return this;
    }

    @Override
    public final Object getRaw(int i) {
        return this.strings.get(i);
    }

    @Override
    public final void addByteString(ByteString byteString) {
        ensureIsMutable();
        this.strings.add(byteString);
        modCount++;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int i) {
        ArrayList current = this.strings;
        // The requested capacity must hold every current element, so size 3 with capacity 2
        // throws. The copy holds the same element objects, still undecoded.
        if (i < current.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList copy = new ArrayList(i);
        copy.addAll(current);
        return new LazyStringArrayList2(copy);
    }

    @Override
    public final Object remove(int i) {
        String value;
        ensureIsMutable();
        Object removed = this.strings.remove(i);
        modCount++;
        // The removed element is decoded the same way as in get, but nothing is cached because it
        // has left the list.
        if (removed instanceof String) {
            return (String) removed;
        }
        boolean isByteString = removed instanceof ByteString;
        Charset charset = TextEncoding.CHARSET;
        if (isByteString) {
            ByteString byteString = (ByteString) removed;
            byteString.getClass();
            if (byteString.size() == 0) {
                value = "";
            } else {
                BytesValue bytesValue = (BytesValue) byteString;
                value = new String(bytesValue.bytes, bytesValue.offset(), bytesValue.size(), charset);
            }
            return value;
        }
        byte[] bytes = (byte[]) removed;
        return new String(bytes, charset);
    }

    @Override
    public final Object set(int i, Object obj) {
        String value;
        String newValue = (String) obj;
        ensureIsMutable();
        // Replacing an element does not change the size, so modCount is left alone; the old
        // element is decoded and returned as a String.
        Object previous = this.strings.set(i, newValue);
        if (previous instanceof String) {
            return (String) previous;
        }
        boolean isByteString = previous instanceof ByteString;
        Charset charset = TextEncoding.CHARSET;
        if (isByteString) {
            ByteString byteString = (ByteString) previous;
            byteString.getClass();
            if (byteString.size() == 0) {
                value = "";
            } else {
                BytesValue bytesValue = (BytesValue) byteString;
                value = new String(bytesValue.bytes, bytesValue.offset(), bytesValue.size(), charset);
            }
            return value;
        }
        byte[] bytes = (byte[]) previous;
        return new String(bytes, charset);
    }

    @Override
    public final int size() {
        return this.strings.size();
    }

    public LazyStringArrayList2(int i) {
        this(new ArrayList(i));
    }

    public LazyStringArrayList2(LazyStringList other) {
        // Sized for the source, then filled through addAll, which copies the source's raw elements
        // without decoding them.
        this.strings = new ArrayList(other.size());
        addAll(other);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureIsMutable();
        // The raw elements of another LazyStringList are copied directly, so byte forms stay
        // undecoded; modCount is bumped even when nothing is added.
        Collection elements = collection instanceof LazyStringList
                ? ((LazyStringList) collection).getUnderlyingElements()
                : collection;
        boolean addAll = this.strings.addAll(i, elements);
        modCount++;
        return addAll;
    }

    public LazyStringArrayList2(List<String> list) {
        // Copies the given list, so later changes to it do not reach this one.
        this(new ArrayList(list));
    }

    public LazyStringArrayList2(ArrayList arrayList) {
        // Adopts the given list without copying, which is how mutableCopyWithCapacity hands over
        // its fresh copy.
        this.strings = arrayList;
    }
}
