/*
 * A suspend block that hands a producer channel to the collector's produce method and completes
 * with Unit. invoke builds a fresh instance carrying the channel and runs it. Label 0 calls
 * produce; label 1 is the resume path after produce suspended, and it only checks the result.
 */
package com.belretec.messenger.support

class ValueCollector(
    @JvmField val collector: FlowSource,
    completion: ContinuationHandle?,
) : SuspendBlock(2, completion), Function2<ProducerChannel, ContinuationHandle, Any?> {
    @JvmField
    var label = 0

    @JvmField
    var argument: Any? = null

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        val block = ValueCollector(collector, completion)
        // argument carries the channel into invokeSuspend, which casts it back to ProducerChannel.
        block.argument = value
        return block
    }

    override fun invoke(channel: ProducerChannel, completion: ContinuationHandle): Any? {
        return (create(channel, completion) as ValueCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspensionState.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.checkResult(result)
        } else {
            ResultChecks.checkResult(result)
            val channel = argument as ProducerChannel
            // Set before the call so that a resume after suspension takes the state 1 branch and
            // does not call produce again.
            label = 1
            if (collector.produce(channel, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
