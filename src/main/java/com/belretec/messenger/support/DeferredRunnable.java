package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class DeferredRunnable extends ToggleAction {
    public final int kind;
    public final Object owner;

    public DeferredRunnable(Worker worker) {
        // Worker-backed instances always start with the toggle set to false.
        super(false);
        this.kind = 0;
        this.owner = worker;
    }

    @Override
    public final void onTriggered() {
        // kind 0 delegates to the worker, kind 1 to the callback given at construction
        switch (this.kind) {
            case 0:
                ((Worker) this.owner).runAction();
                return;
            default:
                ((Function1) ((Lambda) this.owner)).invoke(this);
                return;
        }
    }

    public DeferredRunnable(boolean z, Function1 block) {
        super(z);
        this.kind = 1;
        // The block must also be a Lambda, or this cast throws ClassCastException.
        this.owner = (Lambda) block;
    }
}
