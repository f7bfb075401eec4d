/*
 * Suspends the calling coroutine for 5000 ms, cancellable like delay.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.delay

internal suspend fun clearRemovedItemsDelay() {
    val deletedCacheRetention = 5000L
    delay(deletedCacheRetention)
}
