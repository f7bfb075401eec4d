/*
 * Builds a new ContextBoundClient on every get call from a context, an API client and a client
 * config taken from their providers. It also fetches a dispatcher from the fourth provider.
 */
package com.belretec.messenger.support;

import android.content.Context;

public final class ContextBoundProvider implements ProviderFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider clientProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider dispatcherProvider;

    public ContextBoundProvider(InstanceProvider contextProvider, InstanceProvider clientProvider, InstanceProvider configProvider, InstanceProvider dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        ApiClient apiClient = (ApiClient) this.clientProvider.get();
        ClientConfig clientConfig = (ClientConfig) this.configProvider.get();
        Dispatcher dispatcher = (Dispatcher) this.dispatcherProvider.get();
        return new ContextBoundClient(context, apiClient, clientConfig);
    }
}
