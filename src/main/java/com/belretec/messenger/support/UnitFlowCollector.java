/*
 * Flow that collects its source through a ForwardingCollector wrapped around the caller's
 * collector. Collection returns the suspension marker unchanged when the source suspends, and Unit
 * otherwise, so callers never see the source's own return value.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;


import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

final public class UnitFlowCollector implements Flow {
    public final Flow source;

    public UnitFlowCollector(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        ForwardingCollector forwarding = new ForwardingCollector(collector);
        Object collected = this.source.collect(forwarding, continuation);
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }

}
