/*
 * Collects events from an EventSource into a shared event flow and a message buffer within the
 * given scope. The collecting job is created lazily, so nothing is read from src until it is
 * started. A completion handler tied to this store runs when that job ends.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineStart

import kotlinx.coroutines.channels.BufferOverflow

import kotlinx.coroutines.CoroutineScope

class MessageStore(
    src: EventSource,
    scope: CoroutineScope,
) {
    val buffer = MessageBuffer()

    val events: SharedEventFlow = SharedFlows.create(
        1,
        Int.MAX_VALUE,
        BufferOverflow.SUSPEND,
    )

    val flow: SubscribedFlow = SubscribedFlow(
        events,
        SubscriptionStart(this, null),
    )

    val job: Job = BuildersKt.launch(
        scope,
        null,
        CoroutineStart.LAZY,
        SourceCollector(src, this, null),
        1,
    ).apply {
        invokeOnCompletion(ReceiverAction(this@MessageStore, 11))
    }

    val state = FlowCollectorWrapper2(
        StateProducer(this, null),
    )
}
