package com.belretec.messenger.support

class ReturnTypeLambda(val returnType: String) : LambdaBase(1), Function1<MethodSignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {

    override fun invoke(function: MethodSignatureBuilder.ClassBuilder.FunctionBuilder) {
        // Both qualifier slots get the default qualifier.
        val qualifiers = Array<ConfigOptions>(2) { TypeQualifiers.defaultQualifier }
        function.setReturnType(returnType, qualifiers)
    }
}
