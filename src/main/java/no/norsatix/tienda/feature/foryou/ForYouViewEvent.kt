/*
 * Sealed set of effects the For You screen reacts to; OpenSortBottomSheet carries the sort items
 * to show in that sheet.
 */
package no.norsatix.tienda.feature.foryou

import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.ui.model.SortItemUi

internal sealed interface ForYouViewEvent : UiEvent {
    /**
     * Signals that no bottom sheet is shown.
     */
    data object NoSheet : ForYouViewEvent

    data class OpenSortBottomSheet(val sortData: ImmutableList<SortItemUi>) : ForYouViewEvent
}
