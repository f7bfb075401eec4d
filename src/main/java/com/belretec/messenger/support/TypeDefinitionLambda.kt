/*
 * A single shared function object that hands each TypeBuilder to TypeBuilder.configure and returns
 * Unit.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

internal object TypeDefinitionLambda : Lambda<Unit>(1), Function1<TypeBuilder, Unit> {
    override fun invoke(typeBuilder: TypeBuilder) {
        TypeBuilder.configure(typeBuilder)
    }
}
