/*
 * Holds one SharedValue, created at class load from SharedFlowInitializer.INSTANCE.
 */
package com.belretec.messenger.support;

public abstract class SharedFlowHolder {
    public static final SharedValue sharedFlow = StateFlows.create(SharedFlowInitializer.INSTANCE);
}
