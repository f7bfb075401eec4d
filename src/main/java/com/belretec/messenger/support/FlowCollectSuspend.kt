/*
 * Runs a block in a separately launched coroutine that writes into a channel, and forwards each
 * value it produces to a flow collector. It is a hand-written suspend state machine: invoke builds
 * a fresh copy through create and starts it at label 0. The first step launches a ChannelCollector
 * over a new channel. The loop then alternates between the iterator's hasNext and the collector's
 * emit, saving its state before each call. When the channel reports no more elements, it cancels
 * the launched job and completes with Unit.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.channels.ChannelIterator

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class FlowCollectSuspend(
    val flow: FlowCollector2<Any?>,
    function: Function2<*, *, *>,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The function must be a SuspendLambdaBase, or this cast throws ClassCastException during
     * construction.
     */
    val block: SuspendLambdaBase = function as SuspendLambdaBase

    /**
     * Resume point: 0 means not started, 1 means waiting in hasNext and 2 means waiting in emit;
     * any other value makes invokeSuspend throw.
     */
    var label: Int = 0
    /**
     * Holds the CoroutineScope given to create until the first step, then the launched job, so one
     * field serves both phases.
     */
    var handle: Any? = null
    var iterator: ChannelIterator<*>? = null

    /**
     * Each call gives a new instance sharing flow and block, with value parked in handle so that
     * label 0 can read it as the scope.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        val block = this.block
        val copy = FlowCollectSuspend(this.flow, block as Function2<*, *, *>, completion)
        copy.handle = value
        return copy
    }

    /**
     * o1 must be a CoroutineScope and o2 a continuation, otherwise the casts throw.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val create = create(o1 as CoroutineScope, o2 as CoroutineContinuation)
        return (create as FlowCollectSuspend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var result = obj
        val job: JobHandle
        val channelIterator: ChannelIterator<*>?
        // Label 1 resumes after hasNext, label 2 resumes after emit.
        var awaitNext: Boolean
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val coroutineScope = this.handle as CoroutineScope
                val channel = IteratorsE.createChannel(0, 6, null)
                job = StateFlows.launch(coroutineScope, null, null, ChannelCollector(channel, this.block as Function2<*, *, *>, null), 3)
                channelIterator = channel.BufferIterator()
                awaitNext = true
            }
            1 -> {
                channelIterator = this.iterator
                job = this.handle as JobHandle
                // On this path the resumed result is hasNext's Boolean, so the loop tests it
                // directly instead of calling hasNext again.
                ResultKt.throwOnFailure(result)
                awaitNext = false
            }
            2 -> {
                channelIterator = this.iterator
                job = this.handle as JobHandle
                ResultKt.throwOnFailure(result)
                awaitNext = true
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            if (awaitNext) {
                // State is stored before each suspending call because a resumed invokeSuspend
                // rebuilds job and iterator only from these fields.
                this.handle = job
                this.iterator = channelIterator
                this.label = 1
                val hasNext = (channelIterator as ChannelBuffer.BufferIterator).hasNext(this)
                if (hasNext === suspended) {
                    return suspended
                }
                result = hasNext
            }
            // Example: the producer sends two values and closes; the loop runs true, emit, true,
            // emit, false, then cancels the job and returns.
            if (!(result as Boolean)) {
                job.cancel(null)
                return Unit
            }
            val value = (channelIterator as ChannelBuffer.BufferIterator).next()
            this.handle = job
            this.iterator = channelIterator
            this.label = 2
            // If emit suspends, the next resume enters at label 2 and asks hasNext again.
            if (this.flow.emit(value, this) === suspended) {
                return suspended
            }
            awaitNext = true
        }
    }
}
