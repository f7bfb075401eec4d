package com.belretec.messenger.support

/**
 * Builds a flow from a block tied to this loader, transforms it, and suspends while collecting it.
 */
suspend fun ImageLoader2.observeFlow() {
    val flow = FlowOperators.transformWith(
        FlowBuilders.fromBlock(CapturedLambda(this, 5)),
        ImageLoaderTransform(this, null)
    )
    flow.collect(ImageLoaderCollector(this))
}
