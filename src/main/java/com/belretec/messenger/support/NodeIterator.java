/*
 * Walks a LinkedNodeMap's circular node list from the node after its header back round to the
 * header, returning nodes or, when kind is 1, their keys. It fails fast with
 * ConcurrentModificationException when the map's modCount no longer matches the recorded value.
 * remove deletes the last returned node through the map and records the new modCount.
 */
package com.belretec.messenger.support;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NodeIterator implements Iterator {
    public final int kind;
    public final LinkedNodeMap list;
    public MapNode nextNode;
    public MapNode lastNode;
    public int expectedModCount;
    
    public NodeIterator(final LinkedNodeMap list, final int kind) {
        this.kind = kind;
        this.list = list;
        // Iteration ends on returning to the header, so the header itself is never returned.
        this.nextNode = list.header.next;
        this.lastNode = null;
        this.expectedModCount = list.modCount;
    }
    
    public final Object nextEntry() {
        return this.nextNodeAndAdvance();
    }
    
    public final MapNode nextNodeAndAdvance() {
        final MapNode nextNode = this.nextNode;
        final LinkedNodeMap list = this.list;
        if (nextNode != list.header) {
            // The count is checked only while another node remains; hasNext never checks it.
            if (list.modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            this.nextNode = nextNode.next;
            this.lastNode = nextNode;
            return nextNode;
        }
        throw new NoSuchElementException();
    }
    
    @Override
    public final boolean hasNext() {
        return this.nextNode != this.list.header;
    }
    
    @Override
    public Object next() {
        switch (this.kind) {
            default: {
                return this.nextEntry();
            }
            case 1: {
                return this.nextNodeAndAdvance().key;
            }
        }
    }
    
    @Override
    public final void remove() {
        final MapNode lastNode = this.lastNode;
        // lastNode is cleared after each removal, so calling remove twice in a row, or before any
        // next, throws IllegalStateException.
        if (lastNode != null) {
            this.list.removeNode(lastNode, true);
            this.lastNode = null;
            // Resynchronizes so this iterator's own removal does not trip the check in
            // nextNodeAndAdvance.
            this.expectedModCount = this.list.modCount;
            return;
        }
        throw new IllegalStateException();
    }
}
