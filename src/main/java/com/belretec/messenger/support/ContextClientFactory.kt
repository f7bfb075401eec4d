/*
 * Koin definition lambda that builds a ContextClient from the scope's Context and ClientConfig;
 * definition parameters are ignored.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as DefinitionParameters

import org.koin.core.scope.Scope

import android.content.Context

val ContextClientFactory =
    { it: Scope, _: DefinitionParameters ->
        ContextClient(it.get(Context::class, null, null), it.get(ClientConfig::class, null, null))
    }
