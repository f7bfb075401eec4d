/*
 * Maps each Initialization to true when it is Ready and to false for any other state, giving one
 * Boolean per upstream value.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.base.Initialization

class GetAllListMapCollector<T>(
    internal val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as Initialization) is Initialization.Ready)
    }
}
