package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi

class ScopeFactory(arity: Int) : Lambda<CoroutineScope>(arity), Function0<CoroutineScope> {

    companion object {
        /**
         * A shared instance that holds no state.
         */
        val INSTANCE = ScopeFactory(0)
    }

    // Resolves the shared scope from the root scope of the Koin application.
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CoroutineScope {
        // Looks up the scope on every call. Nothing is cached here.
        return KoinHolder.koinApp.koin.scopeRegistry.rootScope.get(CoroutineScope::class, null, null) as CoroutineScope
    }
}
