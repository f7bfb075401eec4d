/*
 * When invoked, adds one parameter with the stored name and two default config options to a
 * function builder, then sets the function's return kind to boolean.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class FunctionSpec(private val name: String) : LambdaBase<Any?>(1), Function1<MethodSignatureBuilder.ClassBuilder.FunctionBuilder, Unit> {
    override fun invoke(builder: MethodSignatureBuilder.ClassBuilder.FunctionBuilder) {
        val options = arrayOf<ConfigOptions>(ConfigOptionPresets.DEFAULT, ConfigOptionPresets.DEFAULT)
        builder.addParameter(name, options)
        builder.setReturnDescriptor(PrimitiveKind.BOOLEAN)
    }
}
