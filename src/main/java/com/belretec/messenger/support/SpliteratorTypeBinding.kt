/*
 * A signature-builder callback that declares the function's return type as java/util/Spliterator,
 * with the default qualifier in both positions.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class SpliteratorTypeBinding(arity: Int) : LambdaBase<Any?>(arity), Function1<SignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {
    override fun invoke(builder: SignatureBuilder.ClassBuilder.FunctionBuilder) {
        builder.returns("java/util/Spliterator", arrayOf(QualifierConstants.defaultQualifier, QualifierConstants.defaultQualifier))
    }
}
