/*
 * Wraps a product row so it can sit in a list of generic list items.
 */
package no.norsatix.tienda.feature.bottleDeposits.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Title defaults to an empty string, not null.
 */
data class BottleDepositBagProduct(
    val bottleDepositBagProduct: ProductListItem,
    override val title: String? = "",
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
