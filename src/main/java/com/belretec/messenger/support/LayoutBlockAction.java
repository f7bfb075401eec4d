package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that cancels the captured job when it is invoked.
 */
public final class LayoutBlockAction extends Lambda implements Function0 {
    public final JobHandle $consumer;

    public LayoutBlockAction(JobHandle jobHandle) {
        super(0);
        this.$consumer = jobHandle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((JobState) this.$consumer).cancel(null);
        return Unit.INSTANCE;
    }
}
