/*
 * Head of a doubly linked list of ListNode, with a listener type for removed nodes.
 */
package com.belretec.messenger.support;

/** A doubly linked list of {@link ListNode}s, from {@link #start}; listeners hear of removed nodes. */
public class LinkedList {
    public ListNode start;

    /** Told when a node is removed from the list. */
    public abstract static class NodeListener {
        public abstract void onItemRemoved(ListNode listNode);
    }
}
