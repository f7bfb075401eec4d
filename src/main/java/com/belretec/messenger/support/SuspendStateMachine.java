/*
 * Continuation for PagerController.animateToPage. It stores the resumed result, ORs the sign bit
 * into flags, and calls animateToPage again with itself; the saved fields carry its state between
 * calls.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public PagerController savedOwner;
    public MotionSpec savedSpec;
    public int savedIndex;
    public float savedOffset;
    public Object result;
    public int flags;
    public final PagerController owner;

    public SuspendStateMachine(final PagerController owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.animateToPage(0, 0.0f, null, this);
    }
}
