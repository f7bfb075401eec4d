/*
 * Suspending wrapper that calls retry on the given action owner.
 */
package com.belretec.messenger.support

internal suspend fun NetworkRetryLambda(ownersHolder: ActionOwner) {
    ownersHolder.retry()
}
