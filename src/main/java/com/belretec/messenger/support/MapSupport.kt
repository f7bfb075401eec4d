package com.belretec.messenger.support

/** Map helpers under the name TransitionData calls: emptyMap is Kotlin's empty read-only map. */
object MapSupport {
    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()
}
