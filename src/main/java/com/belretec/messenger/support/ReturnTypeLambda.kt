/*
 * Builds a one-argument callback that sets the stored returnType on a function builder, passing
 * two qualifiers that are both TypeQualifiers.defaultQualifier.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class ReturnTypeLambda(val returnType: String) : LambdaBase<Any?>(1), Function1<MethodSignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {

    override fun invoke(function: MethodSignatureBuilder.ClassBuilder.FunctionBuilder) {
        val qualifiers = Array<ConfigOptions>(2) { TypeQualifiers.defaultQualifier }
        function.setReturnType(returnType, qualifiers)
    }
}
