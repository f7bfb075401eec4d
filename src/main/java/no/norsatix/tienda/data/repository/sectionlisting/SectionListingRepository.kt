/*
 * Loads section listings from SectionListingApi and publishes the outcome as a StateFlow: fetch
 * swaps the state to Loading and then to the result, while nextPage appends another page's items
 * to the current data.
 */
package no.norsatix.tienda.data.repository.sectionlisting

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.SectionListingApi
import no.norsatix.tienda.api.model.sectionlisting.SectionListingDto
import no.norsatix.tienda.api.model.sectionlisting.SectionListingRequest
import no.norsatix.tienda.core.common.ui.extensions.mapStringParam
import no.norsatix.tienda.data.model.DataResult

class SectionListingRepository(private val api: SectionListingApi) {

    /**
     * Starts as Loading, so collectors see loading before any fetch completes.
     */
    private val _state = MutableStateFlow<DataResult<SectionListingDto>>(DataResult.Loading)
    val state: StateFlow<DataResult<SectionListingDto>> = _state

    suspend fun fetch(request: SectionListingRequest) {
        _state.value = DataResult.Loading
        _state.value = getData(request)
    }

    /**
     * Blank sort strings become null. Failures map to DataResult.Error. This method does not touch
     * state.
     */
    suspend fun getData(request: SectionListingRequest) = api.getSectionListing(
        purpose = request.purpose,
        collectionId = request.collectionId,
        sectionId = request.sectionId,
        sort = request.sort?.takeIf { it.isNotBlank() },
        filters = request.filters.mapStringParam(),
        size = request.size,
        page = request.page
    ).mapResultTo<SectionListingDto, String, DataResult<SectionListingDto>>(
        onSuccess = { DataResult.Success(it) },
        onFailure = { DataResult.Error(it.toException()) }
    )

    /**
     * Changes state only when both the new page and the current state give non-null dataOrNull;
     * otherwise the result is dropped. Merging 20 held items with 20 new ones gives 40 items, with
     * the new page's other fields.
     */
    suspend fun nextPage(request: SectionListingRequest) {
        (getData(request).dataOrNull)?.also { nextPage ->
            _state.value.dataOrNull?.also { data ->
                _state.value = DataResult.Success(
                    nextPage.copy(
                        items = data.items + nextPage.items
                    )
                )
            }
        }
    }
}
