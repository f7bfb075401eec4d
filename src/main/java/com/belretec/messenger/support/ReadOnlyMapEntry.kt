/*
 * An immutable Map.Entry fixed at construction, whose equality and hash match any Map.Entry with
 * an equal key and value.
 */
package com.belretec.messenger.support

open class ReadOnlyMapEntry<out K, out V>(key: K, value: V) : Map.Entry<K, V> {
    private val _key: K = key
    private val _value: V = value

    final override val key: K get() = _key

    /**
     * Only value can be overridden; equals, hashCode and toString read it through this getter, so
     * an override changes them too.
     */
    override val value: V get() = _value
    final override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> &&
                other.key == _key &&
                other.value == value
    }

    final override fun hashCode(): Int {
        return (_key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    final override fun toString(): String {
        return "$_key=$value"
    }
}
