/*
 * A suspending function object that gets the state flow for an id from the view model and emits
 * all of its values into the collector.
 */
package com.belretec.messenger.support

class ResultSuspendLambda(private val fetcher: ScreenViewModel) :
    suspend (FlowCollector2<Any?>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector2<Any?>, id: String) {
        val flow = fetcher.observeState(id)
        FlowExtensions.emitAll(collector, flow)
    }
}
