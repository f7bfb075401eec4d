/*
 * Forwards each value emitted into this FlowCollector to a SendChannel, suspending while send
 * suspends.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.channels.SendChannel

@PublishedApi
internal class ChannelCollector<in T>(
    private val channel: SendChannel<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
