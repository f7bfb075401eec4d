/*
 * Holds one shared registry built at class load from a services module.
 */
package com.belretec.messenger.support;

import kotlinx.coroutines.BuildersKt;

public abstract class SharedFlowHolder2 {
    public static final FactoryRegistry sharedFlow = BuildersKt.create(RegisterServicesModule.INSTANCE);
}
