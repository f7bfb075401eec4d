/*
 * Sealed base for product UI events, letting a when cover every subtype.
 */
package no.norsatix.tienda.feature.products.events

import com.belretec.messenger.support.UiEvent

sealed class ProductEvent : UiEvent
