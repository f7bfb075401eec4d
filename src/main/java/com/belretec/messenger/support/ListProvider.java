/*
 * A lazy provider that resolves the owner's key within the stored scope through the resolver of
 * the owner's component graph, then passes the resulting iterable through CollectionsKt.r0.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListProvider extends Lambda implements Function0 {
    public final ScopeOwner owner;
    public final ResolutionScope scope;

    public ListProvider(ScopeOwner owner, ResolutionScope scope) {
        super(0);
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The resolver is reached and queried again on every invoke, not once at construction.
        Resolver resolver = this.owner.component.graph.resolver;
        ResolutionScope scope = this.scope;
        return CollectionsKt.r0((Iterable) resolver.resolve(this.owner.key, scope));
    }
}
