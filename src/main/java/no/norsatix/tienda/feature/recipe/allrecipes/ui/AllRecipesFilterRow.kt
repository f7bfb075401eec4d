/*
 * Lays out the recipe list's filter controls as a wrapping row: a filter button first, then one
 * chip per entry in filters, in list order. Both kinds of control report taps only through
 * onEvent, the button as FilterButtonClicked and each chip as RemoveFilter carrying that chip's id
 * and the "All Recipes" label.
 */
package no.norsatix.tienda.feature.recipe.allrecipes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KFilterChip
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesEvent
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem

/**
 * FlowRow belongs to the experimental layout API, so this opt-in is needed for the call to
 * compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun AllRecipesFilterRow(
    filters: ImmutableList<FilterChipUiItem>,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Children that run past the available width wrap onto a new line, and one spacing token is
    // used between items and between lines.
    FlowRow(
        modifier = Modifier.padding(vertical = SpacingTokens.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
    ) {
        // Keying remember on onEvent keeps one lambda instance across recompositions until the
        // caller passes a different onEvent.
        val onFilterClick = remember(onEvent) { { onEvent(AllRecipesEvent.FilterButtonClicked) } }
        TiendaSecondaryButton(
            label = resourceHelper.getString(R.string.filter_button_title),
            icon = R.drawable.ic_settings_adjust_24,
            size = KButtonSize.SMALL,
            onClick = onFilterClick,
        )
        // With an empty filters list only the button is shown.
        filters.forEach { item ->
            val onEventClicked =
                remember(onEvent, item) {
                    { onEvent(AllRecipesEvent.RemoveFilter(item.id, "All Recipes")) }
                }
            KFilterChip(
                item = item,
                resourceHelper = resourceHelper,
                onClick = onEventClicked,
            )
        }
    }
}
