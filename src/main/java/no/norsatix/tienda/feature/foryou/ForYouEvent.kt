package no.norsatix.tienda.feature.foryou

import com.belretec.messenger.support.Er0
import com.belretec.messenger.support.fE0
import no.norsatix.tienda.analytics.events.model.ClickEventData

internal sealed interface ForYouEvent {
    /**
     * Nested types implement Er0, not the enclosing interface, so they are not subtypes of
     * ForYouEvent.
     */
    data class OnSortSelected(val sort: String) : Er0

    data class SortClicked(val sortData: fE0) : Er0

    data class OnTabSelected(
        val tabKey: String,
        val clickEventData: ClickEventData?
    ) : Er0

    data object DismissSheet : Er0
}
