/*
 * Lets the user pick shop lists and turn them into dinner lists. registerUseCase feeds the
 * repository's lists into a single state flow, which outputFlow exposes read-only. listSelected
 * and listUnselected change both a set of selected ids and the matching item's Selectable flag in
 * that state. convertSelectedListsToDinners then sends one modifyList call per selected list and
 * either shows an error alert or refreshes the dinner repository.
 */
package no.norsatix.tienda.data.usecase.list

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R
import no.norsatix.tienda.api.getAndUpdateSuccess
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.data.usecase.base.BaseUseCase

/**
 * Use case for converting Shop Lists into Dinners.
 */
class ListToDinnerImporterUseCase(
    private val openedFrom: ListMode,
    private val shopListRepository: ShopListRepository,
    private val dinnerListRepository: ShopListRepository,
    private val resourceHelper: ResourceHelper,
) : BaseUseCase<ListToDinnerImporterModel> {

    private val state = MutableStateFlow<DataResult<ListToDinnerImporterModel>>(DataResult.Loading)
    /**
     * Selected ids live outside the model as well, so mapDataResult gets them on each emission and
     * conversion filters by them; being a set, selecting an id twice keeps one entry.
     */
    private val selectedLists = mutableSetOf<Int>()

    override suspend fun registerUseCase() {
        // Suspends while the repository flow keeps emitting, so state follows the lists for as
        // long as the caller's coroutine runs.
        shopListRepository.getAllList()
            .map { it.mapDataResult(resourceHelper, selectedLists, shopListRepository, openedFrom) }
            .collect(state::emit)
    }

    suspend fun listSelected(id: Int) {
        // The set is updated before the model, so conversion counts the id even if the state is
        // not a ListsToConvert and the flag update below is skipped.
        selectedLists += id
        withContext(Dispatchers.IO) {
            state.getAndUpdateSuccess {
                if (it is ListToDinnerImporterModel.ListsToConvert) {
                    it.copy(
                        lists = it.lists.map { item ->
                                if (item.id == id) item.copy(actionType = ActionType.Selectable(item.id, true)) else item
                            }.toImmutableList(),
                    )
                } else {
                    it
                }
            }
        }
    }

    suspend fun listUnselected(id: Int) {
        selectedLists -= id
        withContext(Dispatchers.IO) {
            state.getAndUpdateSuccess {
                if (it is ListToDinnerImporterModel.ListsToConvert) {
                    it.copy(
                        lists = it.lists.map { item ->
                                if (item.id == id) item.copy(actionType = ActionType.Selectable(item.id, false)) else item
                            }.toImmutableList(),
                    )
                } else {
                    it
                }
            }
        }
    }

    /**
     * Convert the currently marked lists to dinners.
     *
     * @return Whether the operation succeeds or not.
     */
    suspend fun convertSelectedListsToDinners(): Boolean {
        // Shows the button spinner before the requests; it is cleared only on the failure path.
        state.getAndUpdateSuccess {
            if (it is ListToDinnerImporterModel.ListsToConvert) {
                it.copy(buttonLoading = true)
            } else {
                it
            }
        }

        val model = state.value.dataOrNull
        // Without a ListsToConvert model, for example while loading, nothing is sent.
        if (model !is ListToDinnerImporterModel.ListsToConvert) return false

        val selected = model.lists.filter { selectedLists.contains(it.id) }
        // Requests run one after another and map does not stop early: with three selected lists
        // and the second returning null, the third is still sent.
        val requestStatus = selected.map { dto ->
            shopListRepository.modifyList(
                id = dto.id,
                title = dto.title,
                description = dto.description,
                isDinnerList = true,
            )
        }

        // An empty selection skips this branch, so converting nothing still refreshes and reports
        // true.
        if (requestStatus.isNotEmpty() && requestStatus.any { it == null }) {
            state.getAndUpdateSuccess {
                // Builds from the model read after buttonLoading was set, replacing the current
                // success value.
                model.copy(
                    error = AlertItem(
                        description = resourceHelper.getString(R.string.data_status_generic_fail),
                        alertType = AlertType.Critical(),
                    ),
                    buttonLoading = false,
                )
            }
            return false
        } else {
            // Force a new fetch of the dinner lists
            dinnerListRepository.refresh()

            return true
        }
    }

    override val outputFlow: Flow<DataResult<ListToDinnerImporterModel>>
        get() = state.asStateFlow()
    /**
     * Retrying reloads only the shop lists, which registerUseCase maps into state again.
     */
    override suspend fun retry() = shopListRepository.refresh()
}
