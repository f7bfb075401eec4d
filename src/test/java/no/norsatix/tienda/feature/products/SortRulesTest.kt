/*
 * Maps a default option marked active and a Price group with two nested variations to sort data.
 * One SortHelper then goes through select, activate, revert and reset. The applied key is read
 * after each step with currentKey().first(), which runBlocking lets the test call. A selection on
 * its own must leave that key unchanged.
 */
package no.norsatix.tienda.feature.products

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.api.model.sectionlisting.SortingDto
import no.norsatix.tienda.data.usecase.sectionlisting.mapToSortData
import no.norsatix.tienda.feature.products.filter.filterandsort.SortHelper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sort options of a listing, chosen in the sheet and applied with "show results". */
class SortRulesTest {

    private val options = listOf(
        SortingDto(key = "default", title = "Relevance", active = true),
        SortingDto(
            title = "Price",
            variations = listOf(
                SortingDto(key = "price-asc", title = "Lowest first"),
                SortingDto(key = "price-desc", title = "Highest first"),
            ),
        ),
    ).map { it.mapToSortData() }

    @Test
    fun sheetChoiceAppliesOnlyWhenActivatedAndResetGoesBackToDefault() = runBlocking {
        val helper = SortHelper(Dispatchers.Unconfined)
        helper.updateSortOptions(options)
        assertEquals("default", helper.currentKey().first())

        // A nested option picked in the sheet is not applied until activateSort.
        helper.selectSortOption("price-desc")
        assertEquals("default", helper.currentKey().first())
        helper.activateSort()
        assertEquals("price-desc", helper.currentKey().first())

        // An unapplied choice is dropped when the sheet is dismissed.
        helper.selectSortOption("price-asc")
        helper.revertNotAppliedSort()
        // Searches the options together with their nested subItems; single() fails unless exactly
        // one entry is active, and that entry must be the applied price-desc, not the reverted
        // price-asc.
        assertEquals("price-desc", helper.sortData().value.flatMap { listOf(it) + it.subItems.orEmpty() }.single { it.isActive }.id)

        helper.reset()
        assertEquals("default", helper.currentKey().first())
    }
}
