/*
 * Function that asks the given built-ins provider for its primitive INT type; the companion
 * exposes one shared instance.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class IntTypeLookup(arity: Int) : LambdaBase<Any?>(arity), Function1<BuiltInsProvider, Any> {

    override fun invoke(builtIns: BuiltInsProvider): Any {
        return builtIns.getPrimitiveType(PrimitiveKind.INT)
    }

    companion object {
        @JvmField
        val instance = IntTypeLookup(1)
    }
}
