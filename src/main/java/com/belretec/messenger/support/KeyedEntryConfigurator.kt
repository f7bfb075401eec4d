/*
 * A one-argument function that, given a function builder, declares one parameter and the return
 * type, both using the key and default qualifier presets.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

/**
 * an entry is tracked by a given string key
 */
class KeyedEntryConfigurator(private val key: String) : LambdaBase<Any?>(1),
        Function1<SignatureEnhancementBuilder.ClassBuilder.FunctionBuilder, Unit> {
    override fun invoke(p1: SignatureEnhancementBuilder.ClassBuilder.FunctionBuilder): Unit {
        p1.parameter(key, QualifierPresets.DEFAULT)
        p1.returns(key, QualifierPresets.DEFAULT)
    }
}
