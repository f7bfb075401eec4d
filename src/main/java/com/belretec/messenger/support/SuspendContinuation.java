/*
 * Keeps the suspended state of ActionOwner.execute between resumptions: on resume it stores the
 * incoming value, sets the top bit of suspendFlags, and calls execute again with itself as
 * continuation.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class SuspendContinuation extends ContinuationBase {
    public ActionOwner result;
    public List ownerList;
    public List itemList;
    public Object savedValue;
    public int suspendFlags;
    public final ActionOwner owner;

    public SuspendContinuation(ActionOwner owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.savedValue = value;
        this.suspendFlags |= 0x80000000;
        return ActionOwner.execute(this.owner, this);
    }
}
