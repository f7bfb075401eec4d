/*
 * Each invoke sets the stored name as the builder's return type, with QualifierDefaults.DEFAULT as
 * the qualifier.
 */
package com.belretec.messenger.support

import kotlin.Unit
import kotlin.jvm.functions.Function1

class FunctionConfigurator(
    val name: String,
) : Lambda(1), Function1<SignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {
    override fun invoke(f: SignatureBuilder.ClassBuilder.FunctionBuilder) {
        f.setReturnType(name, QualifierDefaults.DEFAULT)
    }
}
