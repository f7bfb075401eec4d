/*
 * Models a product-info title row with flags for top placement and an optional icon resource.
 */
package no.norsatix.tienda.core.ui.model.product

import no.norsatix.tienda.core.common.ui.model.GenericListItem

public data class ProductInfoTitle(
    override val title: String,
    public val isTopTitle: Boolean = false,
    public val isTopHeader: Boolean = false,
    public val iconRes: Int? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem {

    /**
     * Uses only the title, so two rows with the same title get the same id.
     */
    override val itemId: String
        get() = title
}
