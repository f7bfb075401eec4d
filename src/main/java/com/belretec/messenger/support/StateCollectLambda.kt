/*
 * Each call runs a StateCollectBlock for key and source in the given owner.
 */
package com.belretec.messenger.support

internal fun collectState(key: String, source: StateSource): suspend (FlowScope) -> Unit = { owner ->
    Helpers.runBlockIn(owner, StateCollectBlock(key, source, null))
}
