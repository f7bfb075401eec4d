/*
 * A suspend lambda that waits on the host's owner. Each invoke creates a fresh instance bound to
 * the same host and runs it. Label 0 is the first run and label 1 the resumption; any other label
 * throws.
 */
package com.belretec.messenger.support

import androidx.compose.ui.platform.WrappedComposition
import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

public class FrameWaitCoroutine(@JvmField val host: WrappedComposition, completion: Continuation<*>) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<*>, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return FrameWaitCoroutine(host, completion);
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as FrameWaitCoroutine).invokeSuspend(Unit);
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoreUtils.throwOnFailure(result)
        } else {
            CoreUtils.throwOnFailure(result)
            val owner = host.owner
            // The label is set before the call so that a suspended call resumes in state 1, which
            // only rethrows a failed result and returns Unit.
            label = 1
            if (owner.q0.a(this) === suspended) {
                return suspended
            }
        }
        return Unit;
    }
}
