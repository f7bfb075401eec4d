/*
 * Suspending wrapper that passes the given initializer to DeferredInitializer.fetchOnce.
 */
package com.belretec.messenger.support

suspend fun initializer(
    initializer: DeferredInitializer
) {
    DeferredInitializer.fetchOnce(initializer)
}
