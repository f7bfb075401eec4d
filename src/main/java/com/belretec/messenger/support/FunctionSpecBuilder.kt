/*
 * Sets the given name as a function builder's return type, with QualifierPresets.standard used for
 * both qualifiers.
 */
package com.belretec.messenger.support

class FunctionSpecBuilder(@JvmField val name: String) : Lambda(1), Function1<MethodSignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {

    override fun invoke(t: MethodSignatureBuilder.ClassBuilder.FunctionBuilder): Unit {
        t.setReturnType(name, QualifierPresets.standard, QualifierPresets.standard)
    }
}
