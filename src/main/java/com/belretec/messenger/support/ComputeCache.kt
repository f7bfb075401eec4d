/*
 * Lazily caches one computed value per class in a concurrent map.
 */
package com.belretec.messenger.support

import java.util.concurrent.ConcurrentHashMap

class ComputeCache(
    private val compute: (Class<*>) -> Any?,
) : ClassValueBase() {
    private val cache = ConcurrentHashMap<Class<*>, Any?>()

    fun get(key: Class<*>): Any? =
        cache[key]
            ?: compute(key)?.let { value ->
                cache.putIfAbsent(key, value)
                    ?: value
            }
}
