/*
 * Collects the dinner bank events in one sealed hierarchy, so a when over them in the view model
 * can be exhaustive. Objects carry no data; classes carry the value the handler needs.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank

import androidx.compose.ui.geometry.Rect
import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.feature.products.filter.filterandsort.SortData

/**
 * What the dinner bank tab sends to DinnerBankViewModel: onboarding steps, the positions the
 * onboarding balloons point at, filter and sort changes, paging and the feedback sheet.
 */
sealed interface DinnerBankEvent : UiEvent {

    data object OnboardingNextClicked : DinnerBankEvent

    data object OnboardingCloseClicked : DinnerBankEvent

    data class CreateDinnerCoordsSet(val rect: Rect) : DinnerBankEvent

    data class ImportListsCoordsSet(val rect: Rect) : DinnerBankEvent

    data class AddFilter(val dinnerBankFilter: String) : DinnerBankEvent

    data class RemoveFilter(val dinnerBankFilter: String) : DinnerBankEvent

    data object ResetFilter : DinnerBankEvent

    /**
     * url is the path of the next page to fetch.
     */
    data class LoadMore(val url: String) : DinnerBankEvent

    /**
     * Carries the sort options the sheet is to list.
     */
    data class SortButtonClicked(val sortData: ImmutableList<SortData>) : DinnerBankEvent

    data class OnSortSelected(val sort: String) : DinnerBankEvent

    data object DismissBottomSheet : DinnerBankEvent

    data object OnFeedbackButtonClicked : DinnerBankEvent

    data class PostFeedback(val feedback: String) : DinnerBankEvent
}
