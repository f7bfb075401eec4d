/*
 * Defers factory creation: nothing is built until invoke runs, and each invoke builds a new
 * DefaultViewModelProviderFactory from the owner, delegate and extras captured at construction, so
 * repeated calls yield separate factories.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.viewmodel.internal.DefaultViewModelProviderFactory;

import kotlin.jvm.functions.Function0;

public final class FactoryInitializer implements Function0 {
    public final FactoryOwner owner;
    public final FactoryDelegate delegate;
    public final FactoryExtras extras;

    public FactoryInitializer(FactoryOwner owner, FactoryDelegate delegate, FactoryExtras extras) {
        this.owner = owner;
        this.delegate = delegate;
        this.extras = extras;
    }

    @Override
    public final Object invoke() {
        FactoryExtras extras = this.extras;
        FactoryOwner owner = this.owner;
        FactoryDelegate delegate = this.delegate;
        return new DefaultViewModelProviderFactory(owner, delegate, extras);
    }
}
