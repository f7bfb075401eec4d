package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeFactory : Lambda<CoroutineScope>(2), Function2<Scope, ParametersHolder, CoroutineScope> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineScope {
        // Joins the dispatcher context with a supervisor job so scopes share the configured
        // dispatchers and one failing job does not cancel the others.
        val dispatchers = scope.get(CoroutineDispatchers::class, null, null) as CoroutineDispatchers
        return CoroutineScope(dispatchers.background.plus(SupervisorJob()))
    }
}
