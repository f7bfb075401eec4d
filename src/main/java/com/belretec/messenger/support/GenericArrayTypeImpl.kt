/*
 * Reflection Type for an array whose elements are a generic type. Equality and hashing use only
 * the element type, so it equals any GenericArrayType with an equal component. The name is the
 * typeToString text of the element followed by [].
 */
package com.belretec.messenger.support

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

internal class GenericArrayTypeImpl(elementType: Type) :
    GenericArrayType, Type {
    private val elementType: Type

    init {
        this.elementType = elementType
    }

    override fun getGenericComponentType(): Type {
        return elementType
    }

    override fun getTypeName(): String {
        return typeToString(elementType) + "[]"
    }

    override fun hashCode(): Int {
        return elementType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType &&
            elementType == other.genericComponentType
    }

    override fun toString(): String {
        return getTypeName()
    }
}
