package com.belretec.messenger.support

/**
 * Applies the shared configuration to each builder it receives.
 */
internal object TypeDefinitionLambda : LambdaBase(1), Function1<TypeBuilder, Unit> {
    override fun invoke(typeBuilder: TypeBuilder) {
        TypeBuilder.configure(typeBuilder)
    }
}
