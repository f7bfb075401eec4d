/*
 * Closes the swipe box by emitting the Start state into the shared flow.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import kotlinx.coroutines.flow.MutableSharedFlow

class SwipeBoxAction constructor(private val swipeStateFlow: MutableSharedFlow<SwipeBoxState>) {

    fun close() {
        swipeStateFlow.tryEmit(SwipeBoxState.Start)
    }
}
