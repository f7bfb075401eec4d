/*
 * Immutable map entry that equals any Map.Entry with an equal key and value, whatever that entry's
 * class.
 */
package com.belretec.messenger.support

open class SimpleMapEntry<K, V>(final override val key: K, override val value: V) : Map.Entry<K, V> {
    final override fun equals(other: Any?): Boolean {
        val entry = other as? Map.Entry<*, *>
        return entry != null && entry.key == key && entry.value == value
    }

    final override fun hashCode(): Int {
        val key = this.key
        val keyHash = key?.hashCode() ?: 0
        val value = this.value
        // XOR of the value and key hashes, with null counting as 0, so an entry whose key and
        // value are both null hashes to 0.
        return (value?.hashCode() ?: 0) xor keyHash
    }

    final override fun toString(): String {
        return "$key=$value"
    }
}
