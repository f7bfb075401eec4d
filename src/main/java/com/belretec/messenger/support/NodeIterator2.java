/*
 * Walks a linked list node by node and listens for removals, so deleting a node mid-walk does not
 * derail it. first marks that nothing has been returned yet, and next holds the node returned
 * last.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

public final class NodeIterator2 extends LinkedList.NodeListener implements Iterator<Object> {
    public final LinkedList owner;
    public ListNode next = null;
    public boolean first = true;

    public NodeIterator2(LinkedList linkedList) {
        this.owner = linkedList;
    }

    @Override
    public final void onItemRemoved(ListNode listNode) {
        // Steps back to the removed node's predecessor so the following next() moves on from
        // there. When there is no predecessor, the walk restarts from the list's start.
        if (listNode == this.next) {
            ListNode listNode2 = listNode.previous;
            this.next = listNode2;
            this.first = listNode2 == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.first) {
            return this.owner.start != null;
        }
        ListNode listNode = this.next;
        return (listNode == null || listNode.next == null) ? false : true;
    }

    /**
     * Once past the last node this returns null rather than throwing.
     */
    @Override // java.util.Iterator
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.next = this.owner.start;
        } else {
            ListNode listNode = this.next;
            this.next = listNode != null ? listNode.next : null;
        }
        return this.next;
    }
}
