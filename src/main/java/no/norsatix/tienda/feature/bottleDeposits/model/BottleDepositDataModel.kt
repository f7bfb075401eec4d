/*
 * Pairs generic list rows with an about-page URL that may be null.
 */
package no.norsatix.tienda.feature.bottleDeposits.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class BottleDepositDataModel(
    val listItems: List<GenericListItem>,
    val aboutPageUrl: String?,
)
