package no.norsatix.tienda.core.ui.model.sanity

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Defaults give an empty block: content starts as an empty list and products as an empty
 * list, though both may also be set to null.
 */
data class ProductBlockUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val content: ImmutableList<Paragraph>? = persistentListOf(),
    val products: List<ProductListItem>? = emptyList(),
    val ctaLinkUi: CtaLinkUi? = null
) : GenericListItem
