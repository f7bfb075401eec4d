package com.belretec.messenger.support

// Reacts to a sharing command: collects the upstream into the sink, does nothing, or resets the sink.
internal class StateCollectLambda2(private val flow: SourceFlow<Any?>, private val collector: StateSink, private val initialValue: Any?) {
    /**
     * Active suspends in collect until the upstream ends; Paused leaves the sink untouched.
     */
    suspend operator fun invoke(state: CollectState) {
        when (state) {
            CollectState.Active -> flow.collect(collector)
            CollectState.Paused -> Unit
            // The sentinel means no initial value, so Idle clears the cache instead of offering
            // one.
            CollectState.Idle -> if (initialValue === ChannelKt.sentinel) collector.resetCache() else collector.offer(initialValue)
        }
    }
}
