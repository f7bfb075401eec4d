package com.belretec.messenger.support

import androidx.compose.material.d

/**
 * Collects the distinct state changes of this object, skipping the first one.
 */
private suspend fun d.combineFlows(
    prefs: ListItem,
    scope: ConsentSource,
    userRepository: ConsentSource
) {
    val flow = FlowSources.fromState(StateReader(this, 18))
    // distinct removes repeated equal values and drop(1) skips the initial state, so only later
    // changes reach the collector.
    val flow2 = FlowOps.drop(FlowOps.distinct(flow), 1)
    val flow3 = StateCollector(prefs, scope, userRepository)
    // Suspends for as long as the flow emits.
    flow2.collect(flow3)
}
