/*
 * Suspending block that collects the suggestions flow from the host's view model with a
 * SuggestionsCollector tied to the host, and returns Unit when collection ends. invoke creates a
 * fresh copy bound to the given continuation and starts it, and label records whether collection
 * has started.
 */
package com.belretec.messenger.support

class FlowCollectLambda2(
    @JvmField val host: SuggestionsHost,
    continuation: CoroutineContinuation?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: CoroutineContinuation?): CoroutineContinuation {
        return FlowCollectLambda2(this.host, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as CoroutineContinuation?) as FlowCollectLambda2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        // Label 1 means the block resumed after collection suspended, so only the failure check
        // remains; any other non-zero label is rejected.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val host = this.host
            val suggestions = ((host.viewModel as LazyValue).value as SuggestionsViewModel).suggestions
            val collector = SuggestionsCollector(host, null)
            // The label is set before collecting, so a resumption lands in the label-1 branch.
            this.label = 1
            if (FlowOperations.collectWith(suggestions, collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
