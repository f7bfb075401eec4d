/*
 * Wraps a startup task as a suspending coroutine block that runs the task on each invocation and
 * ignores the scope.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class StartableAction(private val action: StartupTask) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
