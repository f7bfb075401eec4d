/*
 * A Flow that, when collected, passes its source flows to AlignmentLineKt.combineInternal together
 * with a CombineTransform built from scopeContext and NullSupplier.INSTANCE, and that call drives
 * the given collector.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;


import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class CombinedFlowCollector implements Flow {
    public final Flow[] flows;
    public final ScopeContext scopeContext;

    public CombinedFlowCollector(Flow[] layouts, ScopeContext scopeContext2) {
        this.flows = layouts;
        this.scopeContext = scopeContext2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector2, Continuation continuation) {
        Object result = AlignmentLineKt.combineInternal(continuation, flowCollector2, new CombineTransform(null, this.scopeContext), NullSupplier.INSTANCE, this.flows);
        // The suspension marker is passed through so the caller suspends. Any other result means
        // combining finished, and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
