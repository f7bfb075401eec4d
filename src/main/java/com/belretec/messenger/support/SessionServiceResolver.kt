package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope as KoinScopeRegistry

import org.koin.core.parameter.ParametersHolder

import com.belretec.messenger.auth.data.network.SessionService
import retrofit2.Retrofit as ApiClient

class SessionServiceResolver(arity: Int) : Lambda<SessionService>(arity), Function2<KoinScopeRegistry, ParametersHolder, SessionService> {
    override fun invoke(module: KoinScopeRegistry, scopeInstance: ParametersHolder): SessionService {
        // Each call asks the module for an ApiClient and builds a new SessionService from it.
        return (module.get(
            (Reflection.getOrCreateKotlinClass(ApiClient::class.java)), null, null
        ) as ApiClient).create(SessionService::class.java) as SessionService
    }

    companion object {
        @JvmField
        val INSTANCE: SessionServiceResolver = SessionServiceResolver(2)
    }
}
