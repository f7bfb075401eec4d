package com.belretec.messenger.support

// Collects the shared state flow until cancelled; each value goes to the consumer through the collector.
suspend fun StateBuilder.collectStyleState(consumer: StateConsumer): Nothing {
    // Collect never returns normally, which matches the Nothing return type.
    stateHolder.flow.collect(IndexedFlowCollector(10, consumer, this))
}
