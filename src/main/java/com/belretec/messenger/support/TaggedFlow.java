/*
 * Wraps a flow so that collecting it collects upstream through a TaggedCollector that carries the
 * tag; it returns COROUTINE_SUSPENDED when upstream suspends, otherwise Unit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class TaggedFlow implements ValueFlow {
    public final ValueFlow upstream;
    public final String tag;

    public TaggedFlow(ValueFlow upstream, String tag) {
        this.upstream = upstream;
        this.tag = tag;
    }

    @Override
    public final Object collect(ValueCollector flowCollector, ResumeHandle continuation) {
        Object obj = this.upstream.collect(new TaggedCollector(flowCollector, this.tag), continuation);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
