package no.norsatix.tienda.feature.foryou

import com.belretec.messenger.support.Hr0
import com.belretec.messenger.support.fE0

internal sealed interface ForYouViewEvent {
    /**
     * Implements Hr0, not ForYouViewEvent; signals no bottom sheet shown.
     */
    data object NoSheet : Hr0

    data class OpenSortBottomSheet(val sortData: fE0) : Hr0
}
