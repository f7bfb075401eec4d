/*
 * Looks up one configuration value for the host's app id and stores it in a shared
 * AtomicReference, then wakes one thread waiting on that reference. Mode 0 calls lookup with
 * VALUE_FLAG; any other mode calls resolve with SETTING_FLAG. A waiter must hold the reference's
 * monitor and call wait on it. Because notify sits in finally, the waiter is woken even when the
 * lookup throws, and in that case the reference keeps its earlier value.
 */
package com.belretec.messenger.support;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceFetchTask implements Runnable {
    public final int mode;
    public final AtomicReference result;
    public final ServiceComponent component;

    public ServiceFetchTask(ServiceComponent serviceComponent, AtomicReference atomicReference, int i) {
        this.mode = i;
        this.result = atomicReference;
        this.component = serviceComponent;
    }

    private final void fetchValue() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                SourceState sourceState = (SourceState) this.component.host;
                ConfigStore configStore = sourceState.config;
                String appId = sourceState.getIdentity().getAppId();
                // Throws a NullPointerException before the lookup when config is null.
                configStore.getClass();
                atomicReference.set(configStore.lookup(appId, FlagDefinitions.VALUE_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                fetchValue();
                break;
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference = this.result;
                        SourceState sourceState = (SourceState) this.component.host;
                        atomicReference.set(sourceState.config.resolve(sourceState.getIdentity().getAppId(), FlagDefinitions.SETTING_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                break;
        }
    }
}
