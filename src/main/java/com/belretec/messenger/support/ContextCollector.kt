/*
 * Collects a wrapped flow into a given collector, switching into the supplied coroutine context
 * with withContext unless that context is empty.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ContextCollector<T : Any?>(
    private val context: CoroutineContext,
    private val flow: Flow<T>
) {
    /**
     * Collects from [flow] in the desired context
     */
    suspend fun collect(collector: FlowCollector<T>) {
        // With EmptyCoroutineContext the withContext call is skipped, so collection runs directly
        // in the caller's coroutine context.
        return if (context == EmptyCoroutineContext) {
            flow.collect(collector)
        } else {
            withContext(context) { flow.collect(collector) }
        }
    }
}
