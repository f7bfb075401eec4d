/*
 * Resolves one shop list by id from each emitted collection of shop lists and emits it downstream
 * as a DataResult. When the local entry is missing or has no items, the list is found or
 * downloaded. A successful raw result is also sent to the second collector, and any downloaded
 * items are merged into the local entry. Error is emitted only when neither source yields a list.
 */
package no.norsatix.tienda.data.repository.shoplist

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.data.model.DataResult

class ListDetailsCollector<T>(
    internal val downstream: FlowCollector<DataResult<ShopListDto>>,
    internal val repository: ShopListRepository,
    internal val listId: Int,
    internal val flowCollector: FlowCollector<DataResult<ShopListDto>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        var listDetail: ShopListDto? = repository.getList(value as List<ShopListDto>, listId)
        if (listDetail?.items.isNullOrEmpty()) {
            // No items known yet: download the list and keep the local list with the downloaded items
            val retreivedList = listDetail
            val result = repository.findOrDownloadList(listId)
            Timber.d("List detail set: $listId, data: $result")
            val dataOrNull = result.dataOrNull
            if (dataOrNull != null) {
                flowCollector.emit(result)
                listDetail = dataOrNull
            } else {
                listDetail = null
            }
            val items = listDetail?.items
            if (!items.isNullOrEmpty()) {
                // For example, a local list with no items plus a download holding three items
                // gives the local list copied with those three items.
                if (retreivedList != null) {
                    listDetail = retreivedList.copy(items = items)
                }
            } else if (retreivedList != null) {
                listDetail = retreivedList
            }
        }
        downstream.emit(if (listDetail != null) DataResult.Success(listDetail) else DataResult.Error())
    }
}
