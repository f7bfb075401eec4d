/*
 * Holds one recipe-list chip: a title, an optional icon and recipe type, and a required navigation
 * target.
 */
package no.norsatix.tienda.api.model.recipe.recipelist

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.feature.recipe.list.RecipeListType

/**
 * Only title and navigation must be given, and accessibility focus defaults to false.
 */
data class ChipItem(
    override val title: String,
    val icon: ImageUi? = null,
    val recipeType: RecipeListType? = null,
    val navigation: Navigation,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
