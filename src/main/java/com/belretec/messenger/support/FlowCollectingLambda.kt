/*
 * Collects the view model's update flow into a collector built from the callback and view model.
 */
package com.belretec.messenger.support

class FlowCollectingLambda(
    private val viewModel: StateBuilder,
    private val callback: UpdateReceiver
) {

    suspend fun invokeSuspend(): Nothing {
        viewModel.updates.flow.collect(StyleStateCollector(9, callback, viewModel))
    }
}
