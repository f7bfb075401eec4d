package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds values per descriptor, each looked up by a [CacheKey].
 */
class DescriptorKeyCache {
    /**
     * Concurrent outer map sized for 16 descriptors; the inner maps are read-only views here.
     */
    val cacheByDescriptor =
        ConcurrentHashMap<SerialDescriptor, Map<CacheKey, Any?>>(16)

    /**
     * Returns null both when the descriptor is absent and when the key maps to null.
     */
    fun findEntry(descriptor: SerialDescriptor, cacheKey: CacheKey): Any? =
        cacheByDescriptor[descriptor]?.get(cacheKey)

    /**
     * Declares no equals, so keys match only by identity.
     */
    class CacheKey
}
