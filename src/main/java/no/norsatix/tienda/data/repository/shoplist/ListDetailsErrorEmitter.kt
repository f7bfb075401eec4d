/*
 * Wraps a caught throwable in DataResult.Error and emits it on the given collector, so a failure
 * reaches collectors as a value.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.data.model.DataResult

internal class ListDetailsErrorEmitter {
    suspend operator fun invoke(collector: FlowCollector<DataResult<ShopListDto>>, e: Throwable) {
        collector.emit(DataResult.Error(e))
    }
}
