/*
 * Equality and hash code depend only on value and are final, so neither subclasses nor the cache
 * map affect them.
 */
package com.belretec.messenger.support

abstract class KeyedValueHolder(open val value: Any) {
    val cache = LinkedHashMap<Any, Any>()

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedValueHolder) return false

        return value == other.value
    }

    final override fun hashCode(): Int {
        return value.hashCode()
    }
}
