/*
 * Koin definition lambda that builds a new SingletonService on every call, ignoring both the scope
 * and the parameters.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope as KoinScopeRegistry

import org.koin.core.parameter.ParametersHolder

class ServiceFactory(arity: Int) : Lambda<Any?>(arity), Function2<KoinScopeRegistry, ParametersHolder, Any> {

    override fun invoke(scope: KoinScopeRegistry, parameters: ParametersHolder): Any {
        return SingletonService()
    }

    companion object {
        /**
         * Single shared instance. Arity 2 matches the scope and parameters arguments.
         */
        @JvmField
        val INSTANCE = ServiceFactory(2)
    }
}
