/*
 * Closed set of user actions the For You screen sends; because it is sealed, a when over it can
 * cover every case without an else branch.
 */
package no.norsatix.tienda.feature.foryou

import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.ui.model.SortItemUi
import no.norsatix.tienda.analytics.events.model.ClickEventData

internal sealed interface ForYouEvent : UiEvent {
    data class OnSortSelected(val sort: String) : ForYouEvent

    data class SortClicked(val sortData: ImmutableList<SortItemUi>) : ForYouEvent

    /**
     * clickEventData is nullable, so a tab selection can be sent without click data.
     */
    data class OnTabSelected(
        val tabKey: String,
        val clickEventData: ClickEventData?
    ) : ForYouEvent

    data object DismissSheet : ForYouEvent
}
