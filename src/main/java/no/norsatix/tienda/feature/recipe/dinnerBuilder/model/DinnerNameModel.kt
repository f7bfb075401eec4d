package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import com.belretec.messenger.support.ComposeState

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * Carries only the name suggestions; its title is always null.
 */
data class DinnerNameModel(
    val nameSuggestions: ComposeState,
) : GenericListItem {
    override val title: String? = null
    override val requestAccessibilityFocus: Boolean = false
}
