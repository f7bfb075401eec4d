/*
 * Numeric constant whose return type is the module's built-in Int primitive type, whatever its
 * position.
 */
package com.belretec.messenger.support

class IntTypeProvider(position: Int) : NumericConstant(position) {
    override fun getReturnType(module: TypeModule): KotlinType {
        val intType = module.builtIns().primitiveType(PrimitiveKind.INT)
        return intType
    }
}
