/*
 * Continuation for a resumable call of the owner worker's execute, with fields that hold that
 * call's state between suspensions.
 */
package com.belretec.messenger.support;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class SuspendStep extends SuspendContinuation {
    public Iterator iterator;
    public Collection sourceItems;
    public Collection targetItems;
    public Function2 block;
    public StepHost.Worker step;
    public SourceCursor cursor;
    public Object result;
    public int label;
    public Collection items;
    public Iterator itemIterator;
    public ElementCollector collector;
    public int[] indices;
    public Collection results;
    public final StepHost.Worker owner;

    public SuspendStep(StepHost.Worker owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored before the top bit of label is set, and label's lower bits are
        // kept. Control then re-enters execute with this continuation and a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
