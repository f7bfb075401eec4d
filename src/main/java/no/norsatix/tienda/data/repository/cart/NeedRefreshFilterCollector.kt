/*
 * Passes only AppEvent.NeedRefresh values downstream and drops every other value, null included,
 * from an untyped event stream.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.event.AppEvent

class NeedRefreshFilterCollector(
    private val downstream: FlowCollector<AppEvent.NeedRefresh>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AppEvent.NeedRefresh) {
            downstream.emit(value)
        }
    }
}
