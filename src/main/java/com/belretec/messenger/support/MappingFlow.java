/*
 * A Flow that collects upstream through a wd collector built from a fresh wO1, the downstream
 * collector and transform. Each call to collect therefore gets its own wO1.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;


import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MappingFlow implements Flow {
    public final Flow upstream;
    public final Function2 transform;

    public MappingFlow(Flow flow, Function2 function2) {
        this.upstream = flow;
        this.transform = function2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector2, Continuation continuation) {
        wO1 obj = new wO1();
        Object collect = this.upstream.collect(new wd(obj, flowCollector2, this.transform, 4), continuation);
        // Returns COROUTINE_SUSPENDED unchanged so the caller suspends; any completed result
        // becomes Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
