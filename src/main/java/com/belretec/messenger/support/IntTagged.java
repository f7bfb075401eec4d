/*
 * Lock-free linked list node that carries one immutable int value.
 */
package com.belretec.messenger.support;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class IntTagged extends LockFreeLinkedListNode {
    public final int value;

    public IntTagged(int value) {
        this.value = value;
    }
}
