/*
 * Wraps one recipe tip text as a list row.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeTip(
    override val title: String,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
