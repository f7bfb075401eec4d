/*
 * Passes a typed result back to the previous back-stack entry, with keys built from the origin
 * type and the nav type. setResult writes the result under resultKey into the previous entry's
 * saved state and stores false under resultRoute. observeResult stores true under resultRoute in
 * the current entry's saved state when its composable leaves composition.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

class NavResultHandler<POST_RESULT : Any>(
    val navController: Store,
    resultOriginType: NavOriginType,
    val resultNavType: NavTypeBase<POST_RESULT>
) : ListItem {
    val resultKey = ResultUtils.resultKey(resultOriginType, resultNavType)
    val resultRoute = ResultUtils.resultFlagKey(resultOriginType, resultNavType)

    @Composable
    fun observeResult() {
        // The entry is captured on first composition; when the queue has no last entry, no effect
        // is registered.
        val currentBackStackEntry = remember { navController.backQueue.lastEntry() }
            ?: return
        DisposableEffect(Unit) {
            onDispose {
                currentBackStackEntry.savedState()?.put(true, resultRoute)
            }
        }
    }

    fun setResult(result: POST_RESULT) {
        val backQueueEntry = navController.previousEntry()
        if (backQueueEntry != null) {
            backQueueEntry.savedState()?.apply {
                put(false, resultRoute)
                resultNavType.putResult(this, resultKey, result)
            }
        }
    }
}
