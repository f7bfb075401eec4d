/*
 * Two-argument function object, shared as INSTANCE, returning the container's propertyConstants
 * entry for the given key.
 */
package com.belretec.messenger.support

class PropertyConstantLookup(arity: Int) : ArityFunction(arity),
    Function2<ConstantLoader.ConstantsContainer, PropertyKey, Any?> {

    override fun invoke(container: ConstantLoader.ConstantsContainer, key: PropertyKey): Any? {
        return container.propertyConstants[key]
    }

    companion object {
        @JvmField
        val INSTANCE = PropertyConstantLookup(2)
    }
}
