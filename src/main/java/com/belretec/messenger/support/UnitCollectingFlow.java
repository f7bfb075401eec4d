/*
 * Collects the upstream flow through a ListCollector wrapping the caller's collector, and reports
 * completion as Unit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;


import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class UnitCollectingFlow implements Flow {
    public final Flow upstream;

    public UnitCollectingFlow(Flow flow) {
        upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector2, Continuation continuation) {
        Object collect = this.upstream.collect(new ListCollector(flowCollector2), continuation);
        // The COROUTINE_SUSPENDED marker must be returned as is so the caller suspends; any other
        // completion value is replaced by Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
