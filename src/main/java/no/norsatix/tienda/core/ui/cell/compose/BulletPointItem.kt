/*
 * Models a text list item shown with a dot bullet by default, or with a numeric marker given as a
 * string.
 */
package no.norsatix.tienda.core.ui.cell.compose

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * text representation with bullet point ●  or number/letter
 */
data class BulletPointItem(
    override val title: String,
    val type: Type = Type.Dot,
    override val requestAccessibilityFocus: Boolean = false
) : GenericListItem {

    /**
     * Type is not sealed, so a when expression over it needs an else branch.
     */
    interface Type {
        data object Dot : Type

        data class Numeric(val number: String) : Type
    }
}
