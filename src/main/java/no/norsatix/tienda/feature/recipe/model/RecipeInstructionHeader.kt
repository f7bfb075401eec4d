/*
 * Models a titled header for recipe instructions as a list item whose expanded state is optional
 * and may be left null.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeInstructionHeader(
    override val title: String,
    val isExpanded: Boolean? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
