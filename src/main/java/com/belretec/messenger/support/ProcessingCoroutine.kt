/*
 * Implements a two-argument suspend lambda as an explicit state machine that collects source
 * through a ProcessingStep wrapping callback. invoke builds a fresh copy bound to the given
 * continuation and runs it at once; invokeSuspend uses label to tell the first run from the
 * resumption after collection suspended.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class ProcessingCoroutine(
    val source: DpcRepository,
    callback: ProcessingCallback,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(
    2,
    completion
), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    val callback: ProcessingCallback

    init {
        this.callback = callback
    }

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return ProcessingCoroutine(
            source,
            callback,
            completion
        )
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScope, continuation as Continuation<Any?>) as ProcessingCoroutine).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // Rethrows if the value passed in carries a failure.
                ResultUtils.throwOnFailure(result)
                val step = ProcessingStep(callback, null)
                // label is set before the call, so a resumption after suspension lands in branch 1
                // instead of starting collection again.
                label = 1
                // If collection finishes without suspending, control falls through and Unit is
                // returned directly.
                if (KoinHolder2.collectWith(source, step, this) === suspended) {
                    return suspended
                }
            }
            // Resumed after the suspended collection finished.
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
