/*
 * A zero-argument callback that cancels the captured coroutine job each time it is invoked.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class LayoutBlockAction extends Lambda implements Function0 {
    public final Job $consumer;

    public LayoutBlockAction(Job jobHandle) {
        super(0);
        this.$consumer = jobHandle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Job) this.$consumer).cancel(null);
        return Unit.INSTANCE;
    }
}
