/*
 * Defines the set of sheet-related view events for the Dinner Bank screen, each of which is also a
 * ChainedEventListener.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank

import com.belretec.messenger.support.ChainedEventListener
import no.norsatix.tienda.feature.products.filter.filterandsort.SortData
import kotlinx.collections.immutable.ImmutableList

sealed interface DinnerBankViewEvent : ChainedEventListener {
    data object NoSheet : DinnerBankViewEvent

    data object OpenFeedbackBottomSheet : DinnerBankViewEvent

    /**
     * Carries the sort options that the sheet should show.
     */
    data class OpenSortBottomSheet(val sortData: ImmutableList<SortData>) : DinnerBankViewEvent
}
