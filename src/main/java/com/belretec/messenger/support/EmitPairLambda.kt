/*
 * Builds a block that, when owner.flows has a flow for pair.first, emits pair.second together with
 * its items; getValue throws if the map lacks pair.second.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

internal fun emitPair(
    owner: StateMapOwner,
    pair: Pair<Any?, Any?>,
    map: Map<Any?, ItemsState>
): suspend CoroutineScope.() -> Unit = {
    val flow = owner.flows[pair.first]
    if (flow != null) {
        val key = pair.second
        val state = map.getValue(key).items
        flow.emit(key to state)
    }
}
