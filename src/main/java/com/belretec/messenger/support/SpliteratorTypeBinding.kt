package com.belretec.messenger.support

class SpliteratorTypeBinding(arity: Int) : LambdaBase(arity), Function1<SignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {
    override fun invoke(builder: SignatureBuilder.ClassBuilder.FunctionBuilder) {
        // The Spliterator return type takes the default qualifier for both slots.
        builder.returns("java/util/Spliterator", arrayOf(QualifierConstants.defaultQualifier, QualifierConstants.defaultQualifier))
    }
}
