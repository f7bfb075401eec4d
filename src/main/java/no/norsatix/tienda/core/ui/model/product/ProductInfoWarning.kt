/*
 * Describes a titled warning row for a generic list, shown with an image resource.
 */
package no.norsatix.tienda.core.ui.model.product

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class ProductInfoWarning(
    override val title: String,
    val imageRes: Int,
    override val requestAccessibilityFocus: Boolean = false
) : GenericListItem {
    /**
     * The id is the title alone, so two warnings with the same title share an id.
     */
    override val itemId: String
        get() = title
}
