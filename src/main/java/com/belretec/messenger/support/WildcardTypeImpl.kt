/*
 * Implements java.lang.reflect.WildcardType from two nullable bounds. A null upper bound is
 * reported as Object, so getUpperBounds always returns one element, while a null lower bound gives
 * an empty array. Equality and hashing both work on these bound arrays, so any WildcardType with
 * the same bounds counts as equal.
 */
package com.belretec.messenger.support

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

// Wildcard type with at most one upper and one lower bound
class WildcardTypeImpl(
    @JvmField val upperBound: Type?,
    @JvmField val lowerBound: Type?
) : WildcardType, Type {

    override fun equals(other: Any?): Boolean {
        return other is WildcardType &&
            getUpperBounds().contentEquals(other.upperBounds) &&
            getLowerBounds().contentEquals(other.lowerBounds)
    }

    override fun getLowerBounds(): Array<Type> {
        val type = lowerBound
        return if (type == null) emptyArray() else arrayOf(type)
    }

    override fun getTypeName(): String {
        val lower = lowerBound
        // The lower bound wins when it is set: "? super" plus its formatted name, and the upper
        // bound is ignored.
        return if (lower != null) {
            "? super " + formatTypeName(lower)
        } else {
            val upper = upperBound
            // An upper bound of Object, or none at all, prints as a bare "?".
            if (upper != null && upper != Any::class.java) "? extends " + formatTypeName(upper) else "?"
        }
    }

    override fun getUpperBounds(): Array<Type> {
        val type: Type = upperBound ?: Any::class.java
        return arrayOf(type)
    }

    override fun hashCode(): Int {
        return getUpperBounds().contentHashCode() xor getLowerBounds().contentHashCode()
    }

    override fun toString(): String {
        return getTypeName()
    }

    companion object {
        @JvmField
        val UNBOUNDED = WildcardTypeImpl(null, null)
    }
}
