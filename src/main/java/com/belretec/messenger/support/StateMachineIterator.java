/*
 * Base for read-only iterators whose subclass produces items in computeNext by setting nextValue
 * and state. State 0 means nothing is fetched, 1 means nextValue is ready, 2 means finished, and 3
 * is set around each computeNext call. hasNext fetches at most once per item, and next consumes it
 * by returning the state to 0.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class StateMachineIterator implements Iterator, KMappedMarker {
    public Object nextValue;
    public int state;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return false;
                }
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
            }
            return true;
        }
        this.state = 3;
        computeNext();
        return this.state == 1;
    }

    /**
     * Must set state to 1 with nextValue filled, or to 2; leaving it at 3 makes next throw
     * NoSuchElementException and a later hasNext throw IllegalArgumentException.
     */
    public abstract void computeNext();

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.state;
        if (i == 1) {
            // Trace: hasNext on state 0 computes and leaves state 1; next then returns nextValue
            // and resets to 0, so the following call fetches again.
            this.state = 0;
            return this.nextValue;
        } else if (i != 2) {
            this.state = 3;
            computeNext();
            if (this.state == 1) {
                this.state = 0;
                return this.nextValue;
            }
            throw new NoSuchElementException();
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
