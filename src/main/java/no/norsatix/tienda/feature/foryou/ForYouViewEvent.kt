package no.norsatix.tienda.feature.foryou

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.ui.model.SortItemUi

internal sealed interface ForYouViewEvent {
    /**
     * Implements Hr0, not ForYouViewEvent; signals no bottom sheet shown.
     */
    data object NoSheet : ForYouViewEvent

    data class OpenSortBottomSheet(val sortData: ImmutableList<SortItemUi>) : ForYouViewEvent
}
