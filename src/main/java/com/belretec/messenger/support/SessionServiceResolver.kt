/*
 * A Koin definition that resolves the scope's Retrofit instance and creates a SessionService from
 * it; the ParametersHolder argument is ignored. The shared INSTANCE declares arity 2 to match the
 * two parameters.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.belretec.messenger.auth.data.network.SessionService
import retrofit2.Retrofit

class SessionServiceResolver(arity: Int) : Lambda<SessionService>(arity), Function2<Scope, ParametersHolder, SessionService> {
    override fun invoke(module: Scope, scopeInstance: ParametersHolder): SessionService {
        // Each call asks the module for an Retrofit and builds a new SessionService from it.
        return (module.get(
            (Reflection.getOrCreateKotlinClass(Retrofit::class.java)), null, null
        ) as Retrofit).create(SessionService::class.java) as SessionService
    }

    companion object {
        @JvmField
        val INSTANCE: SessionServiceResolver = SessionServiceResolver(2)
    }
}
