/*
 * A node holding mutable links to its previous and next neighbours.
 */
package com.belretec.messenger.support;

/** A node of a {@link LinkedList}, linked to its neighbours. */
public class ListNode {
    public ListNode previous;
    public ListNode next;
}
