/*
 * Continuation for a suspending Channel.process call. The pending fields keep its locals across
 * suspension, and invokeSuspend stores the resumed value and then calls process again with this
 * object.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.Channel;

public final class SuspendContinuation3 extends ContinuationImpl {
    public Channel pendingResult;
    public FlowCollector2 pendingSink;
    public Owner pendingOwner;
    public StepState pendingStep;
    public Object pendingValue;
    public int labelBits;
    public final Channel outer;

    public SuspendContinuation3(Channel outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingValue = result;
        // Sets the top bit of labelBits before re-entering, the usual Kotlin state-machine marker
        // for a resumed call.
        this.labelBits |= 0x80000000;
        return Channel.process(this.outer, null, this);
    }
}
