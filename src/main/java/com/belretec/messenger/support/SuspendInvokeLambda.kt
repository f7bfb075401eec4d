/*
 * Wraps a suspend block; invoking it ignores the scope argument.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class SuspendInvokeLambda(private val block: suspend () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        block()
    }
}
