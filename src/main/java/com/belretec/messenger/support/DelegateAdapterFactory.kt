/*
 * Builds the Moshi instance from a Koin scope by adding, in this order, a fallback adapter, four
 * factories looked up by string qualifier, annotated-method adapters and a standard factory. Each
 * qualified factory must be defined in the scope, or scope.get fails.
 */
package com.belretec.messenger.support

import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

private object DelegateAdapterFactory : (Scope, ParametersHolder) -> Moshi {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Moshi =
        MoshiAdapterBuilder().apply {
            addFallbackAdapter(FallbackAdapterFactory())
            addFactory(scope.get(StringQualifier("field_adapter")))
            addFactory(scope.get(StringQualifier("form_field_validation_adapter")))
            addFactory(scope.get(StringQualifier("form_response_error_adapter")))
            addFactory(scope.get(StringQualifier("failed_validation_adapter")))
            registerAnnotatedMethods()
            addFactory(StandardAdapterFactory())
        }.build()
}
