package com.belretec.messenger.support;

public final class EmitContinuation4 extends lS {
    public Object result;
    public int label;
    public final ListCollector owner;

    public EmitContinuation4(ListCollector owner, iS continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit tells emit that it is resuming through this continuation rather
        // than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
