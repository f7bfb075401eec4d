/*
 * Sheet UI events: check or uncheck a row by its Int id, or save with no payload.
 */
package no.norsatix.tienda.feature.countryOfOrigin.events

import com.belretec.messenger.support.UiEvent

sealed interface CountryOfOriginEvents : UiEvent {
    data class FruitOrVegChecked(val id: Int): CountryOfOriginEvents
    data class FruitOrVegUnchecked(val id: Int): CountryOfOriginEvents
    data object SaveClicked : CountryOfOriginEvents
}
