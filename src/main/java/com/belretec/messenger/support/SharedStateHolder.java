package com.belretec.messenger.support;

/**
 * Holds one shared registry built from the default flow.
 */
public abstract class SharedStateHolder {
    public static final FactoryRegistry sharedFlow = HolderFactories.create(Flows.DefaultFlow);
}
