package com.belretec.messenger.support

class FlowCollectLambda3(
    private val flow: FlowSource,
    private val collector: EmissionTarget,
) {
    // Collects the converted flow, forwarding every item to the collector within the given scope.
    suspend operator fun invoke(scope: LaunchScope) {
        // The source is converted first so every item passes through the forwarding collector in
        // the given scope.
        val upstream = FlowConversions.toFlow(flow)
        val forwardingCollector = ForwardingCollector(collector, scope)
        upstream.collect(forwardingCollector)
    }
}
