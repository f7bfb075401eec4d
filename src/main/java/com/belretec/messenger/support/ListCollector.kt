/*
 * Forwards only the items of a Loaded state to the delegate. Any other state, including null, is
 * emitted as null.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class ListCollector<T>(
    val delegate: FlowCollector2<List<T>?>
) : FlowCollector2<LoadState<T>?> {

    override suspend fun emit(value: LoadState<T>?) =
        delegate.emit(
            (value as? LoadState.Loaded)?.items
        )
}
