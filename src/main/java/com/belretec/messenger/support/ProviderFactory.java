/*
 * Creates a new component bound to the owner on each call, choosing the type from kind. Kind 0
 * gives PrimaryComponent, 1 gives SecondaryComponent, and any other value gives FallbackComponent.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory extends Lambda implements Function0 {
    public final int kind;
    public final ComponentHost owner;

    public ProviderFactory(ComponentHost componentHost, int i) {
        super(0);
        this.kind = i;
        this.owner = componentHost;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached, so each call constructs a fresh instance.
        switch (this.kind) {
            case 0:
                return new PrimaryComponent(this.owner);
            case 1:
                return new SecondaryComponent(this.owner);
            default:
                return new FallbackComponent(this.owner);
        }
    }
}
