/*
 * Suspending block that hands its first argument to the processor's process call and finishes with
 * Unit. create copies the argument into input on the new instance, and invoke starts that instance
 * at once, so each call runs on its own state.
 */
package com.belretec.messenger.support

class ProcessLambda(
    @JvmField val processor: Processor,
    continuation: CoroutineContinuation?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var input: Any? = null

    override fun create(value: Any?, continuation: CoroutineContinuation?): CoroutineContinuation {
        val lambda = ProcessLambda(this.processor, continuation)
        lambda.input = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as CoroutineContinuation?) as ProcessLambda).invokeSuspend(Unit)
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
            // The cast accepts null, so a null argument reaches process as null.
            val value = this.input as ProcessorInput?
            this.label = 1
            // The label is set to 1 before this call, so resuming after a suspension only checks
            // the result.
            if (this.processor.process(value, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
