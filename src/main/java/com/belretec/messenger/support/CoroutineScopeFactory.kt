package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlinx.coroutines.CoroutineScope

object CoroutineScopeFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, CoroutineScope> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineScope {
        // Joins the dispatcher context with a default element from MessengerHelpers2 so scopes
        // share the configured dispatchers.
        val dispatchers = scope.get(CoroutineDispatchers::class, null, null) as CoroutineDispatchers
        return ComposeRenderer.createScope((dispatchers as DispatcherProvider).context.plus(MessengerHelpers2.createDefault()))
    }
}
