package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope as KoinScopeRegistry

import org.koin.core.parameter.ParametersHolder

import com.belretec.messenger.form.without.conversation.data.network.FormsService
import retrofit2.Retrofit as RetrofitProvider

class FormsServiceFactory(arity: Int)
    : Lambda<FormsService>(arity), Function2<KoinScopeRegistry, ParametersHolder, FormsService> {
    override fun invoke(
        scope: KoinScopeRegistry,
        params: ParametersHolder,
    ): FormsService {
            // Resolves the RetrofitProvider from the scope with no qualifier or parameters and
            // builds FormsService from it; params is never read.
            return (scope.get(Reflection.getOrCreateKotlinClass(RetrofitProvider::class.java), null, null) as RetrofitProvider)
                .create(FormsService::class.java) as FormsService
    }

    companion object {
        @JvmField
        val INSTANCE = FormsServiceFactory(2)
    }
}
