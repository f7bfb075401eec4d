/*
 * Holds one Koin container and registers modules with overriding allowed, logging count and
 * duration only at INFO level.
 */
package com.belretec.messenger.support

import org.koin.core.Koin

class KoinApp private constructor() {
    val koin: Koin = Koin()
    val allowOverride: Boolean = true

    fun loadModules(modules: List<*>) {
        val koin = this.koin
        val logger = koin.logger
        val level = LogLevel.INFO
        if (logger.isAt(level)) {
            val start = System.nanoTime()
            koin.registerModules(modules, allowOverride, false)
            val result = Unit
            val end = System.nanoTime()
            // Dividing nanoseconds by 1E06 gives milliseconds, so 2,500,000 ns logs as 2.5. The
            // count covers every definition in the registry, not just these modules.
            val duration = Pair(result, (end - start) / 1E06).second
            val size = koin.beanRegistry.definitions.size
            koin.logger.display(level, "Koin started with " + size + " definitions in " + duration + " ms")
        } else {
            koin.registerModules(modules, allowOverride, false)
        }
    }

    companion object
}
