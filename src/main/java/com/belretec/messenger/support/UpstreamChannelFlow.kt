/*
 * Wraps an upstream flow in the FlowOperatorBase channel machinery without transforming it, so
 * collecting passes every upstream value straight to the collector. The context, capacity and
 * overflow policy are handed to the base class. The fuse method rebuilds the wrapper with new
 * settings around the same upstream.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.channels.BufferOverflow

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.Flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class UpstreamChannelFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    // 기본 채널 용량 설정값입니다.
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : FlowOperatorBase<T>(flow, context, capacity, onBufferOverflow) {
    override fun upstream(): Flow<T> = flow

    /**
     * Creates a fresh wrapper over the same upstream rather than changing this instance.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlowBase<T> =
        UpstreamChannelFlow(flow, context, capacity, onBufferOverflow)

    // 상위 플로우의 값을 수집기로 그대로 전달합니다.
    override suspend fun collectTo(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
