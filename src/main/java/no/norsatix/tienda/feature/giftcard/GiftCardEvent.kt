/*
 * Declares the two click events that the gift card UI can send.
 */
package no.norsatix.tienda.feature.giftcard

import com.belretec.messenger.support.UiEvent

sealed interface GiftCardEvent : UiEvent {
    data object ActivateClicked : GiftCardEvent
    data object GoShoppingClicked : GiftCardEvent
}
