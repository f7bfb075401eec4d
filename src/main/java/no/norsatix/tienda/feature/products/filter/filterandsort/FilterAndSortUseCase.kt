/*
 * Builds the item list for a filter-and-sort sheet by combining the filter and sort data flows
 * from two helpers, then publishes each rebuilt list as a success on outputFlow, which starts as
 * Loading. registerUseCase suspends while it collects, so outputFlow only updates while that call
 * is running. The other public methods just pass user actions on to the helpers, and their new
 * emissions trigger a rebuild. filterContext is kept between emissions so the sort section follows
 * the context of the last non-empty filter data.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.products.filter.FilterContext
import no.norsatix.tienda.feature.products.filter.FilterData
import no.norsatix.tienda.feature.products.filter.FilterHelper

class FilterAndSortUseCase(
    private val sortHelper: SortHelper,
    private val filterHelper: FilterHelper,
    private val resourceHelper: ResourceHelper,
) : BaseUseCase<List<GenericListItem>> {

    override suspend fun registerUseCase() {
        val filterFlow = filterHelper.filterData()
        val sortFlow = sortHelper.sortData()
        // combine waits until both flows have emitted at least once, then rebuilds the whole list
        // from the latest pair whenever either one emits.
        combine(filterFlow, sortFlow) { filterData, sortData ->
            val items = mutableListOf<GenericListItem>()
            if (filterData.isNotEmpty()) {
                // Kept in a field so that an empty filter emission reuses the last known context,
                // or Category before any data arrives, to decide whether sorting is shown.
                filterContext = filterData.first().context
                // Only the first item's context is read, so every filter entry is treated as
                // sharing one context.
                if (filterData.first().context == FilterContext.Category) {
                    items.add(
                        BlockItemUi.ListHeaderUi(title = resourceHelper.getString(R.string.filter_sheet_title)),
                    )
                }
                // Active filters form the checked set. Inactive ones are listed but left
                // unchecked.
                val selectedItemsIds =
                    filterData.filter { it.isActive }.map { it.id }

                items.add(
                    ToggleGroup(
                        items = filterData.map {
                            // An option stays enabled while it has results or is already active
                            ToggleGroup.CheckBox(
                                it.id,
                                it.title,
                                it.count,
                                it.count != "0" || it.isActive,
                                resourceHelper.getQuantityString(
                                    R.plurals.filter_results_countformat,
                                    it.count.toInt(),
                                ),
                            )
                        },
                        selectedIds = selectedItemsIds,
                    ),
                )
            }

            // If the context is not category or there is not sort options, return
            if (filterContext != FilterContext.Category || sortData.isEmpty()) return@combine items

            // The sort section is added only in Category context with at least one sort option,
            // and it always comes after any filters.
            items.add(
                BlockItemUi.ListHeaderUi(title = resourceHelper.getString(R.string.sort_title)),
            )

            items.add(
                RadioGroup(
                    items = sortData.map {
                        // An option with a null or empty sub-item list becomes a plain radio
                        // button. Any other option becomes an expandable group whose children are
                        // plain buttons, so nesting is one level deep.
                        if (it.subItems.isNullOrEmpty()) {
                            RadioGroup.Normal(
                                id = it.id,
                                title = it.title,
                            )
                        } else {
                            RadioGroup.Expandable(
                                id = it.id,
                                title = it.title,
                                items = it.subItems.map { subData ->
                                    RadioGroup.Normal(
                                        id = subData.id,
                                        title = subData.title,
                                    )
                                },
                            )
                        }
                    },
                    selectedKey = sortData.getSelected(),
                ),
            )

            return@combine items
        }.collect {
            // Each rebuild replaces the previous state, and the state never goes back to Loading
            // after the first list.
            uiState.value = DataResult.Success(it)
        }
    }

    private val uiState = MutableStateFlow<DataResult<List<GenericListItem>>>(DataResult.Loading)
    override val outputFlow: Flow<DataResult<List<GenericListItem>>> = uiState

    /**
     * Its initial value is in place before registerUseCase runs, even though it is declared after
     * it.
     */
    private var filterContext: FilterContext = FilterContext.Category

    /**
     * Applying or changing a selection goes through the helpers, and this class only sees the
     * result through their flows.
     */
    fun sortActivationApplied() {
        sortHelper.activateSort()
    }

    fun filterActivationApplied() {
        filterHelper.activateFilters()
    }

    fun sortSelectionChange(id: String) {
        sortHelper.selectSortOption(id)
    }

    fun restFilter() {
        filterHelper.resetFilter()
    }

    fun filterSelectionChange(id: String) {
        filterHelper.selectionChanged(id)
    }

    /**
     * Filter changes are reverted before sort changes. Each helper drops only the selections that
     * have not been applied yet.
     */
    fun revertNotAppliedOptions() {
        filterHelper.revertNotAppliedFilters()
        sortHelper.revertNotAppliedSort()
    }

    fun resetSort() {
        sortHelper.reset()
    }
}
