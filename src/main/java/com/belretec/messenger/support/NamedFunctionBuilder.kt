/*
 * A one-argument function object that, applied to a FunctionBuilder, calls addParameter with
 * functionName and QualifierPresets.parameterQualifier passed for both qualifier arguments.
 */
package com.belretec.messenger.support

class NamedFunctionBuilder(
    val functionName: String
) : LambdaBase2<MethodSignatureBuilder.ClassBuilder.FunctionBuilder, Unit>(1),
    Function1<MethodSignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {

    override fun invoke(function: MethodSignatureBuilder.ClassBuilder.FunctionBuilder) {
        function.addParameter(
            functionName,
            QualifierPresets.parameterQualifier,
            QualifierPresets.parameterQualifier
        )
    }
}
