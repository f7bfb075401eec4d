/*
 * Runs action once for each received Pair. The first element is cast to an ActionKey, and action
 * receives the handler's current state, that key, the second element and the block itself as
 * continuation. invoke first clones the block through create, so each pair gets its own instance,
 * and then starts it. label records whether action has already been called.
 */
package com.belretec.messenger.support

/**
 * Suspending block that passes the parts of a received pair, together with the
 * handler's state, on to [action].
 */
class PairCollectorLambda(
    val action: ActionFunction,
    val params: ThresholdHandler,
    continuation: ContinuationRef?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var pairValue: Any? = null

    override fun create(value: Any?, continuation: ContinuationRef): ContinuationRef {
        val lambda = PairCollectorLambda(action, params, continuation)
        lambda.pairValue = value
        return lambda
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        return (create(first as Pair<*, *>, second as ContinuationRef) as PairCollectorLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val pair = pairValue as Pair<*, *>
            val key = pair.first as ActionKey
            val state = params.state
            // label is set before action is called, so a resumption after suspension takes the
            // label 1 branch. That branch only rethrows a failed result and returns Unit; any
            // other label throws.
            this.label = 1
            if (action.invoke(state, key, pair.second, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
