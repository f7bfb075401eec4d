/*
 * Iterator with three modes chosen at construction: mode 0 wraps a SkippingSequence's source
 * iterator and drops its first count elements lazily, mode 1 walks an IndexedCollection by
 * position, and any other mode walks a ViewGroup's children. The shared index field is the
 * remaining skip count in mode 0 and the next position in the other modes, and only the ViewGroup
 * mode supports remove.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMappedMarker;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class MultiIterator implements Iterator, KMappedMarker {

    public final int mode;

    public final Object source;

    public int index;

    /**
     * Nothing is consumed here; the skip waits for the first hasNext or next call.
     */
    public MultiIterator(SkippingSequence range) {
        this.mode = 0;
        this.source = range.source.iterator();
        this.index = range.count;
    }

    /**
     * Used for modes other than 0, with index starting at 0.
     */
    public MultiIterator(Object source, int kind) {
        this.mode = kind;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0: {
                // skip the remaining leading elements first
                while (this.index > 0) {
                    Iterator source = (Iterator) this.source;
                    if (!source.hasNext()) {
                        break;
                    }
                    source.next();
                    this.index = index - 1;
                }
                return ((Iterator) this.source).hasNext();
            }
            case 1: {
                return this.index < ((IndexedCollection) this.source).count();
            }
            default: {
                return this.index < ((ViewGroup) this.source).getChildCount();
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                while (index > 0) {
                    Iterator source = (Iterator) this.source;
                    if (!source.hasNext()) {
                        break;
                    }
                    source.next();
                    this.index = index - 1;
                }
                return ((Iterator) this.source).next();
            }
            case 1: {
                // Returns the element at the current position and advances by one.
                int tmp = this.index;
                this.index = tmp + 1;
                return ((IndexedCollection) this.source).elementAt(tmp);
            }
            default: {
                int tmp = this.index;
                this.index = tmp + 1;
                View child = ((ViewGroup) source).getChildAt(tmp);
                // getChildAt gives null for a position outside the children, which is turned into
                // IndexOutOfBoundsException.
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                } else {
                    return child;
                }
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            // The sequence and indexed modes are read-only.
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 1: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            // Removes the child last returned by next and steps index back, so the child that
            // shifts into its place is not skipped by the following next.
            default: {
                ((ViewGroup) source).removeViewAt(--this.index);
            }
        }
    }

}
