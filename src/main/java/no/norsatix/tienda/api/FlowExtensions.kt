/*
 * Small coroutine helpers: atomic state-flow updates, guarded job cancellation, a completion hook,
 * and concurrent list mapping that keeps list order, with or without per-element error recovery.
 */
@file:JvmName("FlowExtensionsKt")

package no.norsatix.tienda.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Atomically replaces the value with the one [change] computes from it; the current value is both
 * the receiver and the argument of [change], so `{ copy(...) }` and `{ it.copy(...) }` both work.
 */
fun <T> MutableStateFlow<T>.changeValue(change: T.(T) -> T) {
    // update retries change if another writer changes the value in the meantime, so change may run
    // more than once and should have no side effects.
    update { current -> current.change(current) }
}

/**
 * Cancels the job if there is one and it is still active. A [cause] that is not already a
 * [CancellationException] is carried as the cause of one.
 */
fun Job?.safeCancel(cause: Throwable? = null) {
    if (this == null || !isActive) return
    // For example, an IOException becomes a CancellationException with the same message and the
    // IOException as its cause. A null cause cancels without one.
    cancel(cause as? CancellationException ?: cause?.let { CancellationException(it.message, it) })
}

/**
 * Runs [block] once the job completes, normally, by failure or by cancellation.
 */
fun Job.onCompletion(block: (Throwable?) -> Unit) {
    invokeOnCompletion(block)
}

/**
 * Maps every element concurrently, each with its index, keeping the list order; elements mapped
 * to null are dropped.
 */
suspend fun <T, R : Any> List<T>.mapParallel(transform: suspend (T, Int) -> R?): List<R> = coroutineScope {
    // All items start at once in this scope; if one throws, the scope cancels the rest and the
    // error propagates. For example, [a, b, c] mapped to [1, null, 3] gives [1, 3].
    mapIndexed { index, item -> async { transform(item, index) } }.awaitAll().filterNotNull()
}

/**
 * As [mapParallel], but an element whose [transform] throws is mapped by [mapError] instead of
 * failing the whole list; cancellation is not caught.
 */
suspend fun <T, R : Any> List<T>.mapParallel(
    transform: suspend (T, Int) -> R?,
    mapError: (T) -> R?,
): List<R> = coroutineScope {
    mapIndexed { index, item ->
        async {
            try {
                transform(item, index)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation still stops the scope instead of being turned into
                // a mapped value.
                throw e
            } catch (e: Exception) {
                mapError(item)
            }
        }
    }.awaitAll().filterNotNull()
}
