/*
 * A Koin definition function that builds a ViewModelHolder from the scope's LanguageService and
 * DataRepository and ignores the passed parameters.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry

import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.functions.Function2

object ViewModelCreator : Function2<KoinScopeRegistry, ParametersHolder, ViewModelHolder> {
    /**
     * Both lookups pass no qualifier and no parameters.
     */
    override fun invoke(
        scope: KoinScopeRegistry,
        parameters: ParametersHolder,
    ): ViewModelHolder = ViewModelHolder(
        scope.get(LanguageService::class, null, null),
        scope.get(DataRepository::class, null, null)
    )
}
