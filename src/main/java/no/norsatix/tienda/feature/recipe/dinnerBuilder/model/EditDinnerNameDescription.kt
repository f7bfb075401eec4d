/*
 * Holds a dinner's editable name, description and links as one list row, with no title and no
 * accessibility focus request.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class EditDinnerNameDescription(
    val name: String,
    val description: String,
    val links: ImmutableList<String>,
) : GenericListItem {
    /**
     * Typed Nothing? so the title can only ever be null.
     */
    override val title: Nothing? = null
    override val requestAccessibilityFocus: Boolean = false

    // Every instance shares one hash, derived from the class name
    override val itemHash: Int
        get() = EditDinnerNameDescription::class.simpleName?.hashCode() ?: 0
}
