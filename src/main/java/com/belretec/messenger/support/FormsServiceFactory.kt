package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.belretec.messenger.form.without.conversation.data.network.FormsService
import retrofit2.Retrofit

class FormsServiceFactory(arity: Int)
    : Lambda<FormsService>(arity), Function2<Scope, ParametersHolder, FormsService> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): FormsService {
            // Resolves the Retrofit from the scope with no qualifier or parameters and
            // builds FormsService from it; params is never read.
            return (scope.get(Reflection.getOrCreateKotlinClass(Retrofit::class.java), null, null) as Retrofit)
                .create(FormsService::class.java) as FormsService
    }

    companion object {
        @JvmField
        val INSTANCE = FormsServiceFactory(2)
    }
}
