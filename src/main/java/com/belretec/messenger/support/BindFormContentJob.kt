/*
 * Suspend lambda that takes a VerificationStatus and pushes it into the form fragment's views.
 * Invoke builds a fresh copy through create that holds the status in value. invokeSuspend then
 * casts it back and binds it to both the root frame layout and the included error content. It
 * never suspends and returns Unit.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation

class BindFormContentJob(
    val fragment: FormFragment,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<VerificationStatus, Continuation<Any?>, Any?> {
    /**
     * Set only by create; invokeSuspend casts it to VerificationStatus, so it must hold one before
     * resuming.
     */
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val r = BindFormContentJob(fragment, completion)
        r.value = value
        return r
    }

    override fun invoke(o: VerificationStatus, o2: Continuation<Any?>): Any? {
        return (create(o, o2) as BindFormContentJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        ResultUtils.throwOnFailure(result)
        val state = value as VerificationStatus
        DimensionResources.bindState(
            fragment,
            state,
            fragment.binding.frameLayoutRoot
        )
        DimensionResources.bindErrorContent(
            fragment.binding.includeErrorContent,
            state
        )
        return Unit
    }
}
