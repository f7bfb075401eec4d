package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.P21 as Event

internal class SecondEventForwarder(
    private val eventHandler: (Event) -> Unit,
) : (Event) -> Unit {
    /**
     * Hands each event unchanged to the wrapped handler.
     */
    override fun invoke(event: Event) {
        eventHandler(event)
    }
}
