/*
 * Holds suggestion strings and an importer-button flag in one item that serves as both RecipeData
 * and GenericListItem.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.collections.immutable.ImmutableList

import no.norsatix.tienda.api.model.recipe.recipelist.RecipeData
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class SavedDinnerEmpty(
    val suggestions: ImmutableList<String>,
    val showImporterButton: Boolean,
) : RecipeData,
    GenericListItem {
    /**
     * These are declared in the class body, so the data class equals and hashCode ignore them, and
     * their private setters keep them at false and null here.
     */
    override var requestAccessibilityFocus: Boolean = false
        private set

    override var title: String? = null
        private set
}
