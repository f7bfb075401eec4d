/*
 * Zero-argument callback that removes the element last returned by the wrapped iterator, so
 * removal can be deferred; calling it twice without an intervening next() breaks the
 * Iterator.remove contract.
 */
package com.belretec.messenger.chat.data.download;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IteratorRemoveAction extends Lambda implements Function0 {
    public final Iterator iterator;

    @Override
    public final Object invoke() {
        this.iterator.remove();
        return Unit.INSTANCE;
    }

    public IteratorRemoveAction(Iterator it) {
        super(0);
        this.iterator = it;
    }
}
