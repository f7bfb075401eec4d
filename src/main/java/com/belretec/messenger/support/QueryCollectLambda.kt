/*
 * Suspending block that observes the flow source held by the owner, collects it into a
 * QueryItemsCollector for that owner, and returns Unit once collection ends. Each invoke starts a
 * new instance bound to the caller's continuation, and label marks whether collection is under
 * way.
 */
package com.belretec.messenger.support

class QueryCollectLambda(
    @JvmField val owner: QueryOwner,
    continuation: CoroutineContinuation?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: CoroutineContinuation?): CoroutineContinuation {
        return QueryCollectLambda(this.owner, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as CoroutineContinuation?) as QueryCollectLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val owner = this.owner
            // The holder's source must be a FlowSource, or the cast throws ClassCastException
            // before anything is collected.
            val flow = (owner.holder().source as FlowSource).observe()
            val collector = QueryItemsCollector(owner, null)
            // Set first, so a resumption after suspension goes straight to the failure check.
            this.label = 1
            if (FlowOperations.collectWith(flow, collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
