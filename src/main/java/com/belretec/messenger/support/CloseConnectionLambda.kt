/*
 * A suspend lambda, written as a state machine, that moves the source's state block to
 * ConnectionState.Closed. invoke builds a fresh copy bound to the completion and runs it. Label 0
 * starts the transition from the handler's current value and returns the suspension marker if it
 * must wait. Label 1 resumes, rethrows any failure and returns Unit.
 */
package com.belretec.messenger.support

class CloseConnectionLambda(
    @JvmField val source: ConnectionSource,
    continuation: ContinuationHandle?
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return CloseConnectionLambda(source, completion)
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return (create(obj as LaunchScope, obj2 as ContinuationHandle) as CloseConnectionLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Set before the call, so that a resume lands in the branch that only checks the
                // result.
                label = 1
                val connectionState = ConnectionState.Closed
                val block = source.block
                val outcome = StateTransitions.transition(block, connectionState, block.handler.current(), this)
                if (outcome == suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
