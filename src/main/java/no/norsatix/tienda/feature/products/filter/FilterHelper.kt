/*
 * Keeps an applied filter list and a draft list that selection toggles edit. updateFilters seeds
 * both; activateFilters copies the draft into the applied list, and revertNotAppliedFilters copies
 * it back over the draft. Every change replaces the whole list value.
 */
package no.norsatix.tienda.feature.products.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class FilterHelper {

    private val filters = MutableStateFlow<List<FilterData>>(listOf())
    private val sheetFilters = MutableStateFlow<List<FilterData>>(listOf())

    fun activeFilters(): Flow<List<FilterData>> = filters.map { it.filter { filter -> filter.isActive } }

    fun activeSheetFilters(): Flow<List<FilterData>> = sheetFilters.map { it.filter { filter -> filter.isActive } }

    fun updateFilters(filterData: List<FilterData>) {
        filters.value = filterData
        sheetFilters.value = filterData
    }

    fun updateSheetFilters(filterData: List<FilterData>) {
        sheetFilters.value = filterData
    }

    fun activateFilters() {
        filters.value = sheetFilters.value
    }

    fun resetFilter() {
        // Clears the applied list first, then copies it so the draft shows nothing active either.
        filters.replaceAll { it.copy(isActive = false) }
        sheetFilters.value = filters.value
    }

    fun selectionChanged(id: String) {
        // Flips only the matching id in the draft, so toggling the same id twice restores it.
        sheetFilters.replaceAll {
            if (it.id == id) it.copy(isActive = !it.isActive)
            else it
        }
    }

    /**
     * Changes only the applied list; the draft keeps this filter active until reverted or
     * reseeded.
     */
    fun deActivateFilter(key: String) {
        filters.replaceAll {
            if (it.id == key) it.copy(isActive = false)
            else it
        }
    }

    fun revertNotAppliedFilters() {
        sheetFilters.value = filters.value
    }

    fun filterData() = sheetFilters

    // Replaces the current list with a new one where each filter is mapped through transform
    private fun MutableStateFlow<List<FilterData>>.replaceAll(transform: (FilterData) -> FilterData) {
        value = value.toMutableList().map(transform)
    }
}
