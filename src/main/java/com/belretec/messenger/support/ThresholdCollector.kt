/*
 * Passes a viewport hint downstream only when its negated before-count or after-count exceeds the
 * configured maximum, and silently drops every other hint.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

internal class ThresholdCollector(
    private val downstream: FlowCollector<ViewportHint>,
    private val settings: ThresholdSettings
) : FlowCollector<ViewportHint> {
    override suspend fun emit(value: ViewportHint) {
        // With a maximum of 3, a presentedItemsBefore of -5 negates to 5, which is greater than 3,
        // so the hint is emitted; a value of -2 gives 2 and is dropped.
        if (value.presentedItemsBefore * -1 > settings.limits.maximum ||
            value.presentedItemsAfter * -1 > settings.limits.maximum
        ) {
            downstream.emit(value)
        }
    }
}
