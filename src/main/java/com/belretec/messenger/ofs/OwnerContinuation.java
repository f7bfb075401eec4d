/*
 * Continuation for a suspending OwnerStore.run. It keeps two spilled values, the last result and a
 * label, and it resumes by calling run again with itself.
 */
package com.belretec.messenger.ofs;

public final class OwnerContinuation extends lS {
    public Object L$0;
    public Object L$1;
    public Object result;

    public final OwnerStore this$0;
    public int label;

    public OwnerContinuation(OwnerStore ownerStore, lS continuation) {
        super(continuation);
        this.this$0 = ownerStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so run treats the call as a resumption rather than
        // a fresh start.
        this.label |= Integer.MIN_VALUE;
        OwnerStore.Companion companion = OwnerStore.Companion;
        return this.this$0.run(this);
    }
}
