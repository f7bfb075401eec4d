/*
 * Registry that accepts RegistryListener instances, either on their own or paired with an
 * Executor.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Executor;

public interface ExecutorListenerRegistry {
    void addListener(RegistryListener listener);

    void addListenerOn(Executor executor, RegistryListener listener);
}
