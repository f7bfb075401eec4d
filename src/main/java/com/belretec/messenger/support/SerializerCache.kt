/*
 * Caches serializers per Java class of a descriptor in a concurrent map, computing missing ones
 * with the supplied function.
 */
package com.belretec.messenger.support

import kotlinx.serialization.KSerializer

import java.util.concurrent.ConcurrentHashMap

class SerializerCache(
    val compute: (ClassDescriptor) -> KSerializer<Any>
) : TypeCache<CacheEntry<Any>> {
    val cache = ConcurrentHashMap<Class<*>, CacheEntry<Any>>()

    override fun get(key: ClassDescriptor): KSerializer<Any> {
        val jClass = DelayKt.toJavaClass(key)
        val cached = cache[jClass]
        if (cached != null) return cached.serializer

        val new = CacheEntry(compute(key))
        // Two threads may both compute a serializer. `putIfAbsent` keeps the first stored entry,
        // so every caller gets the same serializer.
        val value = cache.putIfAbsent(jClass, new) ?: new
        return value.serializer
    }
}
