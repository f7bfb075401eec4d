/*
 * A two-argument function object that stores every argument for MapHolder.b and replays them on
 * each invocation. invoke casts its first argument to TN and forwards it to manager.b together
 * with the stored config, holder, options, delay, transform, both steps and the flags with bit 0
 * set.
 */
package com.belretec.messenger.support;


import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PipelineInvoker extends Lambda implements Function2 {
    public final Dg1 config;
    public final long delayMillis;
    public final Step event;
    public final int flags;
    public final UnavailableItemsState holder;
    public final MapHolder manager;
    public final ArrangementHolder options;
    public final Step output;
    public final Transform ref;

    public PipelineInvoker(MapHolder manager, Dg1 config, UnavailableItemsState holder, ArrangementHolder options, long delayMillis, Transform ref, Step event, Step output, int flags) {
        super(2);
        this.manager = manager;
        this.config = config;
        this.holder = holder;
        this.options = options;
        this.delayMillis = delayMillis;
        this.ref = ref;
        this.event = event;
        this.output = output;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TN composer = (TN) obj;
        ((Number) obj2).intValue();
        // OR with 1 sets only the lowest bit: flags 4 becomes 5, while flags 5 stays 5.
        int i = this.flags | 1;
        long j = this.delayMillis;
        Transform transform = this.ref;
        this.manager.b(this.config, this.holder, this.options, j, transform, this.event, this.output, composer, i);
        return Unit.INSTANCE;
    }
}
