/*
 * Koin definition that builds a ChecksumCalculator from the scope's Context. The parameters holder
 * is ignored, and the Context is resolved by class with no qualifier and no parameters, so one
 * must be registered in the scope.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import android.content.Context

import kotlin.jvm.functions.Function2

object ContextServiceFactory : Function2<Scope, ParametersHolder, ChecksumCalculator> {
    public override operator fun invoke(
        instanceScope: Scope,
        params: ParametersHolder,
    ): ChecksumCalculator = ChecksumCalculator(
        instanceScope.get(
            Reflection.getOrCreateKotlinClass(Context::class.java),
            null,
            null,
        ) as Context,
    )
}
