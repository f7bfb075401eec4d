/*
 * A zero-argument function that creates a new inner Delegate of its DelegateHost each time it is
 * invoked, so calls never share an instance.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LazyFactory extends Lambda implements Function0 {
    public final DelegateHost owner;

    public LazyFactory(DelegateHost host) {
        super(0);
        this.owner = host;
    }

    @Override
    public final Object invoke() {
        return this.owner.new Delegate();
    }
}
