/*
 * Wraps an upstream Sn0 so that every collection passes through a TaggedCollector carrying the
 * given tag before values reach the caller's collector.
 */
package com.belretec.messenger.support;

import kotlinx.coroutines.flow.FlowCollector;


import kotlin.Unit;

public final class ContextualFlow implements Sn0 {
    public final Sn0 upstream;
    public final String tag;

    public ContextualFlow(Sn0 upstream, String tag) {
        this.upstream = upstream;
        this.tag = tag;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, iS continuation) {
        TaggedCollector taggedCollector = new TaggedCollector(flowCollector, tag);
        Object collect = this.upstream.collect(taggedCollector, continuation);
        // A tT.COROUTINE_SUSPENDED result is passed back unchanged; any other result is replaced
        // by Unit.INSTANCE.
        return collect == tT.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
