/*
 * Describes a function that takes one notNull parameter, named by argumentName, and returns a
 * boolean, by applying those two declarations to the scope it is invoked with.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class ArgumentNameFunction : LambdaBase<Unit>, Function1<EnhancementBuilder.ClassScope.FunctionScope, Unit> {
    val argumentName: String

    override operator fun invoke(scope: EnhancementBuilder.ClassScope.FunctionScope): Unit {
        val qualifiers: Array<TypeQualifiers> = arrayOf<TypeQualifiers>(PredefinedQualifiers.notNull)
        scope.parameter(argumentName, *qualifiers)
        scope.returns(PrimitiveKind.BOOLEAN)
    }

    constructor(argumentName: String) : super(1) {
        this.argumentName = argumentName
    }
}
