/*
 * Wraps a Short as an unsigned short constant. getType looks up the UShort class in the module and
 * returns an error type when it is absent. toString prints the signed value, so -1 prints
 * "-1.toUShort()".
 */
package com.belretec.messenger.support

class UShortType(value: Short) : WrappedValue<Short>(value) {

    override fun getType(module: TypeModule): BaseType {
        val classEntry = ModuleLookup.findClass(module, UnsignedTypeIds.USHORT)
        val type: SimpleType?
        if (classEntry != null) {
            type = classEntry.defaultType()
        } else {
            type = null
        }
        return type ?: ErrorMessages.errorType(ErrorCode.NOT_FOUND_UNSIGNED_TYPE, "UShort")
    }

    override fun toString(): String {
        return (value as Number).toInt().toString() + ".toUShort()"
    }
}
