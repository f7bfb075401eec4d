package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * Utility-model for enumerated recipe instructions
 */
data class RecipeInstruction(
    val id: Int,
    val instruction: String,
    val ingredients: List<RecipeIngredient>,
    private val isReady: Boolean,
    private val showDivider: Boolean,
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
