/*
 * Builds one Koin module at class load from Flows.DefaultFlow, not created at start.
 */
package com.belretec.messenger.support;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public abstract class SharedStateHolder {
    public static final Module sharedFlow = ModuleDSLKt.module(false, Flows.DefaultFlow);
}
