package com.belretec.messenger.support;

import kotlinx.coroutines.Dispatchers;

public final class DefaultProvider implements DispatchersProvider {
    public final Dispatchers config;

    public DefaultProvider() {
        // The unused reads make sure the dispatcher holders are initialized in this order.
        DefaultDispatcher defaultDispatcher = CoroutineContexts.DEFAULT;
        this.config = Dispatchers.INSTANCE;
        CoroutineContext2 coroutineContext2 = MainDispatcherLoader.mainDispatcher;
    }
}
