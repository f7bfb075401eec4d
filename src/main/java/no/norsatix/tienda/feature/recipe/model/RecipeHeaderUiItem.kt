/*
 * Describes a recipe list header row: a title, an optional pill given by its text and type, and an
 * optional see-all navigation target.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class RecipeHeaderUiItem(
    override val title: String,
    override val requestAccessibilityFocus: Boolean = false,
    val pillText: String? = null,
    val pillType: KPillType? = null,
    val seeAll: Navigation? = null,
) : GenericListItem
