/*
 * An insertion-ordered map whose build returns itself, not a copy.
 */
package com.belretec.messenger.support

/** Map filled with put; build ends the filling and returns the map itself. */
class BuildableMap<K, V> : LinkedHashMap<K, V>() {
    fun build(): BuildableMap<K, V> = this
}
