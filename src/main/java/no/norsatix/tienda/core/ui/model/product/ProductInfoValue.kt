/*
 * Describes one product-information row for a generic list, with an optional value, link,
 * allergens, icon and layout flags; the accessibility text defaults to the value.
 */
package no.norsatix.tienda.core.ui.model.product

import no.norsatix.tienda.api.model.product.ProductInfoDto
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class ProductInfoValue(
    override val title: String,
    val value: String = "",
    val indent: Int = 0,
    val index: Int = 0,
    val link: ProductInfoDto.UrlDto? = null,
    val isTitleAsValue: Boolean = false,
    val isTopHeader: Boolean = false,
    val allergens: List<String> = emptyList(),
    val valuesAccessibilityString: String = value,
    val icon: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val hasDivider: Boolean = false
) : GenericListItem {
    /**
     * The id joins title, indent and index, so title "Fat" at indent 1 and index 2 gives "Fat12".
     */
    override val itemId: String
        get() = title.plus(indent).plus(index)
}
