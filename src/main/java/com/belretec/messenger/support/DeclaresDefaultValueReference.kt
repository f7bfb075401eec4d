/*
 * Function object, shared as a single INSTANCE of arity 1, that tells whether a
 * ParameterDescriptor declares a default value and reports reflection name, owner class and
 * signature for itself.
 */
package com.belretec.messenger.support

class DeclaresDefaultValueReference(arity: Int) : FunctionReferenceBase(arity), (ParameterDescriptor) -> Boolean {

    override val name: String
        get() = "declaresDefaultValue"

    override val owner: DeclarationContainer
        get() = ReflectionSupport.factory.getOrCreateKotlinClass(ParameterDescriptor::class.java)

    override val signature: String
        get() = "declaresDefaultValue()Z"

    /**
     * The cast means any ParameterDescriptor that is not a ParameterDescriptorImpl fails with
     * ClassCastException.
     */
    override operator fun invoke(p1: ParameterDescriptor): Boolean = (p1 as ParameterDescriptorImpl).declaresDefaultValue()

    companion object {
        @JvmField
        val INSTANCE = DeclaresDefaultValueReference(1)
    }
}
