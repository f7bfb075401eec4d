/*
 * Returns a function-builder block that adds one typeName parameter, passing the common qualifiers
 * in all four qualifier slots.
 */
package com.belretec.messenger.support

public fun BuildFunctionLambda(
    typeName: String
): MethodSignatureBuilder.ClassBuilder.FunctionBuilder.() -> Unit = {
    val qualifiers = PredefinedQualifiers.common
    parameter(typeName, qualifiers, qualifiers, qualifiers, qualifiers)
}
