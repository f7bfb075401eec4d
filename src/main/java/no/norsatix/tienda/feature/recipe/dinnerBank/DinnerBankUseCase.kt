/*
 * Keeps a paged dinner list with filter and sort chips in step with the server and the cart. Each
 * filter, sort or reset call first rewrites the shown model to a loading state. Then
 * requestDinners fetches with the current filter keys and sort and emits the raw result into
 * dtoState, which replays the latest page. registerUseCase must run to turn those results into UI
 * models: it combines dtoState with the cart quantity and writes each mapped result into state,
 * which outputFlow exposes read-only. loadMore appends the next page onto the replayed result.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.DinnerApi
import no.norsatix.tienda.api.getAndUpdateSuccess
import no.norsatix.tienda.api.model.dinner.PaginatedDinnersResponseDto
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.mapSuccess
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.recipe.dinnerBank.model.DinnerBankLoadResults
import no.norsatix.tienda.feature.recipe.dinnerBank.model.DinnerBankUiModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderRepository
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType
import no.norsatix.tienda.feature.recipe.model.SavedDinnerEmptyUiItem

class DinnerBankUseCase(
    private val dinnerApi: DinnerApi,
    private val dinnerBuilderRepository: DinnerBuilderRepository,
    private val cartService: CartService,
    private val resourceHelper: ResourceHelper
) : BaseUseCase<DinnerBankUiModel> {

    /**
     * Sort key sent with the next request; null asks for no sort, and changeFilter sets it back to
     * null.
     */
    private var sort: String? = null
    private val state = MutableStateFlow<DataResult<DinnerBankUiModel>>(DataResult.Loading)

    /**
     * Holds the latest raw response; replay = 1 lets loadMore read the current page from
     * replayCache and lets the collector in registerUseCase receive a result emitted before it
     * subscribed.
     */
    private val dtoState = MutableSharedFlow<DataResult<PaginatedDinnersResponseDto>>(replay = 1)
    /**
     * Filter keys sent joined by commas, so ["a", "b"] goes out as "a,b". changeFilter and
     * resetFilter edit it locally, and it is then replaced by the server's active keys each time a
     * successful response is mapped.
     */
    private var filter = listOf<String>()

    private suspend fun requestDinners() {
        dinnerApi.getDinnerBank(
            filter = filter.joinToString(separator = ","),
            sort = sort
        ).mapResultTo({
            // Failures become DataResult.Error with the error response's cause and description;
            // both outcomes go to dtoState, so an error replaces the replayed page.
            DataResult.Error(it.errorResponse.cause, it.errorResponse.description)
        }) { data ->
            DataResult.Success(data)
        }.let {
            dtoState.emit(it)
        }
    }

    suspend fun changeFilter(filter: String, activate: Boolean) {
        state.getAndUpdateSuccess {
            val currentFilter = filters
            // Checked before the change: true when no chip was selected yet.
            val allDefault = currentFilter.all { it.chipVariant == KChipVariant.Default }
            val newVariant = if (activate) KChipVariant.Selected else KChipVariant.Default
            val newFilter = currentFilter.map { item ->
                if (item.id == filter) {
                    item.copy(
                        chipVariant = newVariant,
                        chipTrailingType = KFilterChipTrailingType.None
                    )
                } else {
                    item
                }
            }.filter {
                // Activating the first filter leaves only the selected chips visible
                if (activate && allDefault) {
                    it.chipVariant == KChipVariant.Selected
                } else {
                    true
                }
            }.toImmutableList()

            // Results show the loading marker until the new response is mapped into state.
            copy(
                filters = newFilter,
                results = filterResultsToShowLoading(results)
            )
        }
        // Minus drops every occurrence of the key; plus appends it to the end of the list.
        this.filter = if (activate) {
            this.filter + listOf(filter)
        } else {
            this.filter - listOf(filter)
        }
        // A filter change drops any chosen sort, so this request goes out unsorted.
        sort = null
        requestDinners()
    }

    suspend fun changeSort(sort: String?) {
        this.sort = sort
        state.getAndUpdateSuccess {
            // Here this.sort is the model's sort chip list, not the field; only the chip whose id
            // equals the new key is marked active, and a null key leaves none active.
            val newSort = this.sort.map { it.copy(
                isActive = it.id == sort
            ) }.toImmutableList()


            copy(
                sort = newSort,
                results = filterResultsToShowLoading(results),

                )
        }

        requestDinners()
    }

    private fun filterResultsToShowLoading(results: ImmutableList<GenericListItem>): ImmutableList<GenericListItem> {
        // Puts the loading marker first and drops product rows, the load-more row and the
        // empty-saved-dinner row, keeping everything else. For example, [header, product,
        // loadMore] becomes [DinnerBankLoadResults, header].
        return (listOf(DinnerBankLoadResults) + results.filter {
            when (it) {
                is KolibriListItem,
                is BlockItemUi.ListLoadMoreUi,
                is SavedDinnerEmptyUiItem -> false

                else -> true
            }
        }).toImmutableList()
    }

    suspend fun loadMore(url: String) {
        withContext(Dispatchers.IO) {
            // A failed next-page call is ignored. If no successful page is replayed, because none
            // has arrived yet or the last was an error, nothing is emitted.
            dinnerApi.getDinnerBankNext(url)
                .mapResultTo({ }) {
                    val previous =
                        dtoState.replayCache.firstOrNull()?.dataOrNull ?: return@mapResultTo

                    dtoState.emit(DataResult.Success(previous.mapWithMore(it)))
                }
        }
    }

    override suspend fun retry() {
        requestDinners()
    }

    override suspend fun registerUseCase() {
        // Requested before collection starts; dtoState replays the result, so the collector below
        // still sees it.
        requestDinners()
        withContext(Dispatchers.IO) {
            // withContext waits for this child, so registerUseCase keeps suspending while the
            // collection runs.
            launch {
                val hasShoppingList = dinnerBuilderRepository.hasShoppingLists()
                // combine emits only after both flows have a value, and mapNotNull drops null
                // quantities, so state stays Loading until the cart reports a quantity. Each cart
                // change re-maps the last replayed response.
                combine(
                    dtoState,
                    cartService.cartState.mapNotNull { it.currentCartQuantity }
                ) { result, quantity ->
                    result.mapSuccess { dto ->
                        val savedFilters = filter
                        // savedFilters keeps the keys from before this overwrite and is passed on
                        // as appliedFilters.
                        filter = dto.filtering?.filter { it.active }?.map { it.key }.orEmpty()

                        // True when results are null or empty; together with existing shopping
                        // lists it turns on the import button.
                        val gotDinner = (dto.results ?: emptyList()).isEmpty()

                        dto.mapToUiModel(
                            dinnerBuilderRepository = dinnerBuilderRepository,
                            resourceHelper = resourceHelper,
                            cartQuantity = quantity,
                            appliedFilters = savedFilters,
                            showImportButton = hasShoppingList && gotDinner
                        )
                    }
                }.collect {
                    state.value = it
                }
            }
        }
    }


    suspend fun resetFilter() {
        state.getAndUpdateSuccess {
            copy(
                filters = filters.map { filter ->
                    filter.copy(
                        chipVariant = KChipVariant.Default
                    )
                }.toImmutableList(),
                results = filterResultsToShowLoading(results)
            )
        }

        // Unlike changeFilter, the current sort is kept for this request.
        filter = emptyList()
        requestDinners()
    }

    /**
     * Read-only view of state for collectors.
     */
    override val outputFlow: StateFlow<DataResult<DinnerBankUiModel>>
        get() = state.asStateFlow()
}
