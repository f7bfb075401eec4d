/*
 * Looks only at functions whose name is in the special builtin short names. For those, it returns
 * the first overridden function that ErasedParametersPredicate accepts; every other name gets null
 * without searching.
 */
package com.belretec.messenger.support

object BuiltinOverrideFinder : BuiltinSignatures() {
    @JvmStatic
    fun findBuiltinOverride(functionDescriptor: FunctionSymbol): FunctionSymbol? {
        val name = functionDescriptor.name
        if (!name.isSpecialBuiltinName()) {
            return null
        }
        return OverrideUtils.firstOverridden(functionDescriptor, ErasedParametersPredicate.INSTANCE) as FunctionSymbol?
    }

    @JvmStatic
    fun SymbolName.isSpecialBuiltinName(): Boolean {
        return this in BuiltinSignatures.specialShortNames
    }
}
