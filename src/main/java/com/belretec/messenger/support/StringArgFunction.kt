/*
 * A lambda that registers the stored string as a parameter, with the default type qualifiers, on
 * the function scope it receives.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class StringArgFunction(private val value: String) : LambdaBase<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        p1 as SignatureEnhancer.ClassScope.FunctionScope
        p1.parameter(value, TypeQualifierSet.defaultQualifiers)
        return Unit
    }
}
