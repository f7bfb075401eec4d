/*
 * Wraps a per-class compute function in a ComputeCache; HAS_CLASS_VALUE is true only when
 * java.lang.ClassValue can be loaded.
 */
package com.belretec.messenger.support

object ClassValues  {
    private val HAS_CLASS_VALUE = runCatching {
        Class.forName("java.lang.ClassValue")
    }.map { true }.getOrDefault(false)

    fun createClassValue(
        compute: (Class<*>) -> Any
    ): ComputeCache {
        return ComputeCache(compute)
    }
}
