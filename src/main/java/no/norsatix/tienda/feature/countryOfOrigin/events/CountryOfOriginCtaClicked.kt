/*
 * Singleton UI event with no payload, so every click is the same equal instance.
 */
package no.norsatix.tienda.feature.countryOfOrigin.events

import com.belretec.messenger.support.UiEvent

data object CountryOfOriginCtaClicked : UiEvent
