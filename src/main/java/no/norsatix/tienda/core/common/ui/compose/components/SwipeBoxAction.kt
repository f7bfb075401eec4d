package no.norsatix.tienda.core.common.ui.compose.components

import com.belretec.messenger.support.wj1

class SwipeBoxAction constructor(private val swipeStateFlow: wj1) {

    /**
     * Sends the Start state into the shared flow, returning the swipe box to its resting position.
     */
    fun close() {
        swipeStateFlow.d(SwipeBoxState.Start)
    }
}
