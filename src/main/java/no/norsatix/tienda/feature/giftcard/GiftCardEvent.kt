package no.norsatix.tienda.feature.giftcard

/**
 * Sealed, so a when over these events is exhaustive without an else branch.
 */
sealed interface GiftCardEvent {
    data object ActivateClicked : GiftCardEvent
    data object GoShoppingClicked : GiftCardEvent
}
