/*
 * One Iterator class serving nine kinds of value source. Each constructor fixes kind and sets
 * cursor and limit, and next and hasNext switch on kind to read the matching source. For every
 * kind except 7, cursor counts up from 0 to an exclusive limit taken from the source's size at
 * construction; kind 7 swaps the roles. An exhausted source throws NoSuchElementException, and
 * remove is never supported.
 */
package com.belretec.messenger.support;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValueIterator implements Iterator {
    /**
     * Takes values 0 to 8, set only by the constructors; next casts source according to it.
     */
    public final int kind;
    public final Iterable source;
    public int cursor;
    public int limit;

    public ValueIterator(NumberedValues values) {
        this.kind = 6;
        this.source = values;
        this.cursor = 0;
        // The limit is a snapshot taken here; a source that grows or shrinks later is not read
        // again.
        this.limit = values.length();
    }

    public ValueIterator(ListValues values) {
        this.kind = 8;
        this.source = values;
        this.cursor = 0;
        this.limit = values.size();
    }

    // Walks the wrapped array from its first index; cursor holds the array length here.
    public ValueIterator(ArrayWrapper wrapper) {
        this.kind = 7;
        this.source = wrapper;
        this.cursor = Array.getLength(wrapper.array);
        this.limit = 0;
    }

    public ValueIterator(ByteSequence sequence) {
        this.kind = 4;
        this.source = sequence;
        this.cursor = 0;
        this.limit = sequence.size();
    }

    public ValueIterator(IndexedValues values) {
        this.kind = 1;
        this.source = values;
        this.cursor = 0;
        this.limit = values.size();
    }

    public ValueIterator(ArrayValues values) {
        this.kind = 2;
        this.source = values;
        this.cursor = 0;
        this.limit = values.size();
    }

    public ValueIterator(CountedValues values) {
        this.kind = 5;
        this.source = values;
        this.cursor = 0;
        this.limit = values.count();
    }

    public ValueIterator(BytesValue values) {
        this.kind = 0;
        this.source = values;
        this.cursor = 0;
        this.limit = values.size();
    }

    public ValueIterator(ByteArrayValues values) {
        this.kind = 3;
        this.source = values;
        this.cursor = 0;
        // The limit is bytes.length, but nextByte ignores it and depends on the array bounds check
        // instead; for this kind, only hasNext uses the limit.
        this.limit = values.bytes.length;
    }

    /**
     * Returns the next byte of the backing byte array.
     *
     * @return A byte.
     */
    public byte nextByte() {
        try {
            // An out-of-range index is turned into NoSuchElementException, so callers of next see
            // the Iterator contract rather than an array error.
            return ((ByteArrayValues) this.source).bytes[this.cursor++];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 7:
                // For kind 7, limit runs up to cursor: with an array of length 3, hasNext is true
                // for limit 0, 1 and 2 and false at 3.
                return this.limit < this.cursor;
            default:
                return this.cursor < this.limit;
        }
    }

    @Override
    public final Object next() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                final int cursor = this.cursor;
                // Checking before the increment leaves cursor unchanged when the call throws; the
                // other index-based cases follow the same pattern.
                if (cursor >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.cursor = cursor + 1;
                return ((BytesValue) this.source).valueAt(cursor);
            }
            case 1: {
                final int cursor = this.cursor;
                if (cursor >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.cursor = cursor + 1;
                return ((IndexedValues) this.source).valueAt(cursor);
            }
            case 2: {
                final int cursor = this.cursor;
                if (cursor >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.cursor = cursor + 1;
                // The bound here is the size() snapshot, not values.length.
                return ((ArrayValues) this.source).values[cursor];
            }
            case 3:
                // The byte from nextByte is returned boxed as a Byte.
                return this.nextByte();
            case 4: {
                byte nextByte;
                try {
                    // There is no limit check here; byteAt's IndexOutOfBoundsException is
                    // converted instead.
                    nextByte = ((ByteSequence) this.source).byteAt(this.cursor++);
                } catch (IndexOutOfBoundsException ex) {
                    throw new NoSuchElementException(ex.getMessage());
                }
                return nextByte;
            }
            case 5: {
                final int cursor = this.cursor;
                if (cursor >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.cursor = cursor + 1;
                return ((CountedValues) this.source).valueAt(cursor);
            }
            case 6: {
                final int cursor = this.cursor;
                if (cursor >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.cursor = cursor + 1;
                return ((NumberedValues) this.source).valueAt(cursor);
            }
            case 7:
                // hasNext is reused here because the bounds run the other way for this kind.
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                // Reads the element at limit and then moves limit on; Array.get boxes primitive
                // elements.
                return Array.get(((ArrayWrapper) this.source).array, this.limit++);
            default: {
                final int cursor = this.cursor;
                if (cursor >= this.limit) {
                    throw new NoSuchElementException();
                }
                this.cursor = cursor + 1;
                // The default covers kind 8, the ListValues source.
                return ((ListValues) this.source).valueAt(cursor);
            }
        }
    }

    @Override
    public final void remove() {
        // Every kind, the listed ones and the default alike, rejects removal.
        switch (kind) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 0:
            case 1:
            case 2:
            case 3: {
                throw new UnsupportedOperationException();
            }
            case 4:
            case 5:
            case 6:
            case 7: {
                throw new UnsupportedOperationException();
            }

        }
    }
}
