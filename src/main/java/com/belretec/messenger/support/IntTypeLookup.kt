package com.belretec.messenger.support

class IntTypeLookup(arity: Int) : LambdaBase(arity), Function1<BuiltInsProvider, Any> {

    /**
     * Always returns the INT primitive type, whatever the provider state.
     */
    override fun invoke(builtIns: BuiltInsProvider): Any {
        return builtIns.getPrimitiveType(PrimitiveKind.INT)
    }

    companion object {
        @JvmField
        val instance = IntTypeLookup(1)
    }
}
