/*
 * Koin factory that builds a FormsRepository, resolving its forms service from the scope and
 * ignoring the parameters.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

val FormsRepositoryFactory: Function2<Scope, ParametersHolder, FormsRepository> = {
        scope, _ ->
    FormsRepository(
        formsService = scope.get(),
    )
}
