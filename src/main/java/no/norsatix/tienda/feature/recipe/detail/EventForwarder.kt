/*
 * Wraps a UiEvent handler as a class and passes each received event straight to it.
 */
package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.UiEvent

internal class EventForwarder(
    private val eventHandler: (UiEvent) -> Unit,
) : (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) {
        eventHandler(event)
    }
}
