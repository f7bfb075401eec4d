/*
 * Screen UI state holding the card display models and one tip block.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

data class PaymentsProfileUiModel(
    val cards: List<PaymentCardUi>,
    val tip: BlockItemUi.TipItemUi,
)
