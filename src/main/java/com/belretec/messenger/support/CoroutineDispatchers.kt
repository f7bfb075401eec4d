/*
 * Groups the main, IO and default dispatchers, each replaceable through the constructor, and
 * builds scopes on the background one.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The dispatchers the SDK runs its work on; invoking it gives a new scope for background work
 * whose jobs fail independently.
 */
open class CoroutineDispatchers(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val io: CoroutineDispatcher = Dispatchers.IO,
    val background: CoroutineDispatcher = Dispatchers.Default
) : () -> CoroutineScope {
    /**
     * Each call makes a new SupervisorJob, so scopes never share cancellation.
     */
    override fun invoke(): CoroutineScope = CoroutineScope(SupervisorJob() + background)
}
