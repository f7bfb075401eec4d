/*
 * Narrows an untyped flow to AppEvent.NeedRefresh events by collecting it through a
 * NeedRefreshFilterCollector, so downstream collectors see only refresh requests.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.event.AppEvent

class NeedRefreshFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<AppEvent.NeedRefresh> {
    override suspend fun collect(collector: FlowCollector<AppEvent.NeedRefresh>) = upstream.collect(
        NeedRefreshFilterCollector(downstream = collector)
    )
}
