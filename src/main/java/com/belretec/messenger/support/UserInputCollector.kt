/*
 * invoke creates a new instance bound to the passed continuation and starts it, so each call gets
 * its own label. The instance runs as a two-step state machine. The first pass builds a
 * UserInputBlock and hands it, together with the holder's mutex and receiver, to coroutineScope,
 * returning the suspension marker if that call suspends. The resumed pass only rethrows a failed
 * result, and both passes end by returning Unit.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.MutatePriority

/**
 * Runs the user-input block of [holder] under its mutex with [MutatePriority.UserInput].
 */
public class UserInputCollector(
    val holder: GestureStateHolder,
    val gestureScope: androidx.compose.foundation.gestures.e,
    continuation: SuspendContinuation?,
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, continuation: SuspendContinuation?): SuspendContinuation {
        val gestureScope = this.gestureScope
        return UserInputCollector(holder, gestureScope, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope as LaunchScope?, continuation as SuspendContinuation?) as UserInputCollector).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val label = this.label
        // label 0 means the machine has not started, and 1 means it is waiting on the scope call.
        // Any other value means it was resumed without being started, which throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val holder = this.holder
            val mutex = holder.mutex
            val receiver = holder.receiver
            val block = UserInputBlock(holder, gestureScope, null)
            // label is set before the call, so a resume after suspension takes the label 1 path
            // instead of starting the block again.
            this.label = 1
            val priority = MutatePriority.UserInput
            if (ScopeBuilders.coroutineScope(MutateWithBlock(priority, mutex, block, receiver, null), this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
