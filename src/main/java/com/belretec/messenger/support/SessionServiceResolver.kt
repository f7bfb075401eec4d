package com.belretec.messenger.support

import com.belretec.messenger.auth.data.network.SessionService

class SessionServiceResolver(arity: Int) : LambdaBase(arity), Function2<KoinScopeRegistry, ParametersHolder, SessionService> {
    override fun invoke(module: KoinScopeRegistry, scopeInstance: ParametersHolder): SessionService {
        // Each call asks the module for an ApiClient and builds a new SessionService from it.
        return (module.get(
            (KoinModules.factory.kotlinClass(ApiClient::class.java)), null, null
        ) as ApiClient).create(SessionService::class.java) as SessionService
    }

    companion object {
        @JvmField
        val INSTANCE: SessionServiceResolver = SessionServiceResolver(2)
    }
}
