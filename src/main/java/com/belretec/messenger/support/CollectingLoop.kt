/*
 * Drains the owner channel through its cursor as a resumable coroutine state machine. For each
 * received element, it clears ApplySignal's pending flag and makes the shared ChangeNotifier
 * dispatch. Label 0 is the first entry and label 1 is a resume after hasNext suspended. The
 * channel and cursor are kept in fields across suspensions. When the channel has no more elements,
 * it is cancelled with null; any failure cancels it with that cause and is rethrown.
 */
package com.belretec.messenger.support

import android.database.Cursor

internal class CollectingLoop(val owner: SignalChannel, completion: CoroutineContinuation?) :
    SuspendingLambda(2, completion), Function2<CoroutineScopeHandle, CoroutineContinuation, Any?> {
    var channel: ConsumableChannel? = null
    var cursor: ChannelCursor? = null
    var label: Int = 0

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return CollectingLoop(this.owner, completion)
    }

    public override fun invoke(p1: CoroutineScopeHandle, p2: CoroutineContinuation): Any? {
        return (this.create(p1, p2) as CollectingLoop).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var outcome = result
        if (label != 0 && label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (label == 0) {
            ResultSupport.throwIfFailure(outcome)
        }
        // On first entry the channel is the owner itself; on resume it is the one saved before the
        // last suspension.
        val channel: ConsumableChannel = if (label == 0) owner else this.channel!!
        try {
            var iterator: ChannelCursor
            if (label == 0) {
                val first = owner.Cursor()
                iterator = first
                this.channel = channel
                // Both fields and the label are stored before hasNext, so a resume after
                // suspension continues with the same cursor instead of opening a new one.
                this.cursor = iterator
                label = 1
                outcome = first.hasNext(this)
                if (outcome === suspended) {
                    return suspended
                }
            } else {
                iterator = this.cursor!!
                // On resume, the incoming result is the hasNext answer, or a failure that is
                // rethrown here before it is used as a Boolean.
                ResultSupport.throwIfFailure(outcome)
            }
            while (outcome as Boolean) {
                val next = iterator as SignalChannel.Cursor
                iterator = next
                next.next() as Unit
                ApplySignal.pending.set(false)
                ChangeNotifier.shared.javaClass
                // the notifier is reached through the shared instance
                ChangeNotifier.shared.dispatch()
                this.channel = channel
                this.cursor = iterator
                label = 1
                outcome = next.hasNext(this)
                if (outcome === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            ChannelSupport.cancelOnFailure(channel, e)
            throw e
        }
        channel.cancel(null)
        return Unit
    }
}
