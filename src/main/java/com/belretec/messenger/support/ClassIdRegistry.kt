/*
 * Maps class signatures to integer ids, leaving the lookup-or-assign step to computeId over a
 * shared concurrent cache and counter.
 */
package com.belretec.messenger.support

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

abstract class ClassIdRegistry {

    val cache = ConcurrentHashMap<String, Int>()
    val nextId = AtomicInteger(0)

    fun idFor(kClass: ClassInfo): Int {
        // A null signature throws here.
        val className = kClass.signature!!
        return computeId(cache, className, ViewActionHandler(this, 8))
    }

    abstract fun computeId(
        map: ConcurrentHashMap<String, Int>,
        type: String,
        idSupplier: ViewActionHandler,
    ): Int

}
