package com.belretec.messenger.support;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * A node of kotlinx.coroutines' lock-free linked list.
 */
public class LockFreeNode extends LockFreeLinkedListNode {
}
