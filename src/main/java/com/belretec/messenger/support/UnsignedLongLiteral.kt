/*
 * Holds an unsigned long constant. resolveType finds ULong across module dependencies, falling
 * back to an error type, and toString renders the value followed by .toULong().
 */
package com.belretec.messenger.support

class UnsignedLongLiteral(value: Long) : WrappedValue(value) {
    override fun resolveType(module: ModuleScope): KotlinType {
        return module.findClassAcrossModuleDependencies(StandardIds.uLong)?.defaultType
                ?: ErrorMessages.createErrorType(ErrorCode.NOT_FOUND_UNSIGNED_TYPE, "ULong")
    }

    override fun toString(): String = "${(myValue as Number).toLong()}.toULong()"
}
