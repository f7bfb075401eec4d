/*
 * Builds one Koin module when the class loads, and DefaultScopeInitializer supplies its
 * definitions.
 */
package com.belretec.messenger.support;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public abstract class AnalyticsModule {
    public static final Module defaultScope = ModuleDSLKt.module(false, DefaultScopeInitializer.INSTANCE);
}
