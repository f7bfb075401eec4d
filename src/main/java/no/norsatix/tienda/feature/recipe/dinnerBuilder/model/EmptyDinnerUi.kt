/*
 * A list row for the empty-dinner state, carrying one emptySuggestions flag and a fixed default
 * title.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class EmptyDinnerUi(
    override val title: String? = "EmptyDinnerUi",
    override val requestAccessibilityFocus: Boolean = false,
    val emptySuggestions: Boolean,
) : GenericListItem
