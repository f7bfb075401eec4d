package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

/**
 * Koin factory that builds an ActionOwner by resolving all seven constructor arguments from the
 * scope by type and ignoring the parameters holder.
 */
val SearchModuleFactory: Function2<Scope, ParametersHolder, ActionOwner> =
    { scope, _ ->
        ActionOwner(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
