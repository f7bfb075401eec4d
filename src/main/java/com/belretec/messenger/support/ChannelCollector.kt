package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

import kotlinx.coroutines.channels.SendChannel

@PublishedApi
internal class ChannelCollector<in T>(
    private val channel: SendChannel<T>
) : FlowCollector2<T> {
    /**
     * Each emit suspends until the channel accepts the value, so a full channel slows the
     * producer.
     */
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
