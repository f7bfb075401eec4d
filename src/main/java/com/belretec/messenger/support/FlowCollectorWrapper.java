/*
 * Wraps an upstream Flow so every collected value reaches the caller's collector through a
 * ForwardingCollector.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class FlowCollectorWrapper implements Flow {
    public final Flow upstream;
    
    public FlowCollectorWrapper(final Flow upstream) {
        this.upstream = upstream;
    }
    
    @Override
    public final Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        final Object collect = this.upstream.collect(new ForwardingCollector(flowCollector), continuation);
        // The suspension marker must be returned unchanged so the coroutine resumes later; any
        // completed result is replaced by Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
