/*
 * A coroutine continuation step that passes its result through throwOnFailure and then returns the
 * same result unchanged.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
class SuspendContinuation9(
    continuation: ContinuationBase?,
    coroutineContext: CoroutineContext
) : ContinuationImpl(continuation as Continuation<Any?>, coroutineContext) {

    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        return result
    }
}
