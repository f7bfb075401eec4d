/*
 * Keeps an applied sort-option tree and a draft edited in a sheet. Selection changes only the
 * draft, activateSort copies it to the applied list, revertNotAppliedSort copies it back, and
 * currentKey reads the applied selection.
 */
package no.norsatix.tienda.feature.products.filter.filterandsort

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class SortHelper(
    override val coroutineContext: CoroutineContext = Dispatchers.Main,
) : CoroutineScope {
    private val sortOptions: MutableStateFlow<List<SortData>> = MutableStateFlow(emptyList())
    private val sheetSortOptions: MutableStateFlow<List<SortData>> = MutableStateFlow(emptyList())

    /**
     * Rebuilds the tree recursively so only nodes whose id equals currentId are active, and a null
     * id clears every flag.
     */
    private fun List<SortData>.setActiveField(currentId: String?): List<SortData> {
        val newList = toMutableList()
        newList.replaceAll { data: SortData ->
            data.copy(
                isActive = data.id == currentId,
                subItems = data.subItems?.setActiveField(currentId)
            )
        }
        return newList
    }

    fun sortData(): StateFlow<List<SortData>> = sheetSortOptions

    /**
     * Falls back to "default" when no node in the applied tree is active.
     */
    fun currentKey(): Flow<String> = sortOptions.map { it.getSelected() ?: "default" }

    fun updateSortOptions(filterData: List<SortData>) {
        sortOptions.value = filterData
        sheetSortOptions.value = filterData
    }

    fun selectSortOption(id: String?) {
        sheetSortOptions.value = sheetSortOptions.value.setActiveField(id)
    }

    fun activateSort() {
        sortOptions.value = sheetSortOptions.value
    }

    fun reset() {
        // Applies at once, so both lists match afterwards.
        selectSortOption("default")
        activateSort()
    }

    fun revertNotAppliedSort() {
        sheetSortOptions.value = sortOptions.value
    }
}

/**
 * Depth-first search in list order that checks a parent before its children, so the first active
 * id wins.
 */
fun List<SortData>.getSelected(): String? {
    forEach {
        if (it.isActive) return it.id
        it.subItems?.let { subItems -> subItems.getSelected()?.let { id -> return id } }
    }
    return null
}
