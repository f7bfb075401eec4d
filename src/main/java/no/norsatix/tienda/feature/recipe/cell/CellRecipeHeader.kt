package no.norsatix.tienda.feature.recipe.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.recipe.model.RecipeHeaderUiItem

/**
 * A recipe list header: the title with an optional pill on one side, and a "see all" action on the
 * other when the header has a seeAll target.
 */
@Composable
fun RecipeHeader(
    item: RecipeHeaderUiItem,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onEvent: (UiEvent) -> Unit,
) {
    // The outer row fills the width given by the caller's modifier, with the title group on
    // one side and the action on the other.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Title and pill
        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(item.title, style = TiendaTheme.typography.i)
            // The pill is shown only when it has both non-empty text and a type; a type without
            // text, or text without a type, shows nothing.
            if (!item.pillText.isNullOrEmpty() && item.pillType != null) {
                KPill(item.pillText, item.pillType)
            }
        }

        // "See all" action
        val seeAll = item.seeAll
        if (seeAll != null) {
            // The interaction source is created once, so it survives recomposition instead of
            // being rebuilt each time.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                resourceHelper.getString(R.string.recipe_header_right_action_title),
                modifier = Modifier.clickable(interactionSource, null) { onEvent(Navigate(seeAll)) },
                color = TiendaTheme.semanticColors.f.a,
                style = TiendaTheme.typography.q,
            )
        }
    }
}
