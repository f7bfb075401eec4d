package no.norsatix.tienda.feature.giftcard

import com.belretec.messenger.support.P21

/**
 * Sealed, so a when over these events is exhaustive without an else branch.
 */
sealed interface GiftCardEvent : P21 {
    data object ActivateClicked : GiftCardEvent
    data object GoShoppingClicked : GiftCardEvent
}
