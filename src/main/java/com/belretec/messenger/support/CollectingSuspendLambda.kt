package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

import kotlinx.coroutines.flow.Flow

// Collects the upstream flow through a TransformCollector whose shared slot starts out unset
suspend fun collectWithTransform(flow: Flow<*>, transform: ContentFunction, collector: FlowCollector2<Any?>) {
    // A fresh slot per call keeps separate collections from sharing state.
    val collectowo = ObjectRef<Any?>().also { it.element = FlowSentinels.UNSET }
    flow.collect(TransformCollector(collectowo, transform, collector))
}
