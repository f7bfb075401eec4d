/*
 * Caches one composable lambda per item key, replacing an entry when the hash or value given for
 * that key changes. lambdaFor keeps entries in insertion order and creates each RestartableLambda
 * lazily on its entry, so repeated calls with an unchanged hash and value return the same lambda.
 * lookup prefers the cached value and otherwise searches the provider's key index.
 */
package com.belretec.messenger.support

import java.util.LinkedHashMap

class ComposableLambdaCache(
    private val holder: ItemStateHolder,
    private val provider: () -> KeyedItemSource
) {
    private val entries = LinkedHashMap<Any, CacheEntry>()

    fun lambdaFor(hash: Int, key: Any, value: Any?): Function2<*, *, *> = entries.getOrPut(key) {
        CacheEntry(hash, key, value)
    }.let { obj ->
        if (obj.hash == hash && obj.value == value) {
            obj
        } else {
            CacheEntry(hash, key, value).also { h ->
                entries[key] = h
            }
        }
    }.let { obj ->
        obj.composable ?: RestartableLambda(
            1403994769,
            true, CachedEntryContent(this@ComposableLambdaCache, obj)
        ).also {
            obj.composable = it
        }
    }

    fun lookup(value: Any?): Any? = when (value) {
        null -> null
        else -> {
            val entry = entries[value]
            if (entry != null) {
                entry.value
            } else {
                provider().let { itr ->
                    val index = itr.indexOfKey(value)
                    // indexOfKey gives -1 for a missing key, and the lookup then returns null.
                    if (index != -1) {
                        itr.valueAt(index)
                    } else {
                        null
                    }
                }
            }
        }
    }

    inner class CacheEntry(
        var hash: Int,
        val key: Any,
        val value: Any?
    ) {
        var composable: RestartableLambda? = null
    }
}
