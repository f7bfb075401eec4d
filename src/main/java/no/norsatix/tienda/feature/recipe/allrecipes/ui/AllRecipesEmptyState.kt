/*
 * Draws the all-recipes empty state: a collage of three bundled recipe images, a heading and a
 * summary read through resourceHelper, and an optional clear-all button. The button appears only
 * when showClearAllFilters is true, and tapping it passes AllRecipesEvent.ClearAllFiltersClicked
 * to onEvent. The composable keeps no state of its own, so what it shows depends only on its
 * arguments.
 */
package no.norsatix.tienda.feature.recipe.allrecipes.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import androidx.compose.material3.Text
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.recipe.allrecipes.model.AllRecipesEvent
import no.norsatix.tienda.feature.shoplist.cell.ListImageCollage

@Composable
internal fun AllRecipesEmptyState(
    showClearAllFilters: Boolean,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onEvent: (AllRecipesEvent) -> Unit
) {
    // The caller's modifier goes on this outer box only, with top padding added, while the inner
    // column starts from a fresh Modifier.
    Box(
        modifier = modifier.padding(top = SpacingTokens.x_big),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = SpacingTokens.x_big),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The three drawable ids are fixed here, and the collage takes its corner radius and
            // size from theme dimensions.
            ListImageCollage(
                suggestions = persistentListOf(R.drawable.recipe1, R.drawable.recipe2, R.drawable.recipe3),
                imageLoader = imageLoader,
                cornerRadius = TiendaDimensions.cornerRadiusNormal,
                size = TiendaDimensions.iconDinnerEmpty
            )

            CellSpacer(SpacingTokens.x_medium)
            // The heading takes the headingBold style but still sets bold weight explicitly on a
            // copy.
            Text(
                text = resourceHelper.getString(R.string.your_kitchen_all_recipes_empty_state_heading),
                style = TiendaTheme.typography.headingBold.copy(fontWeight = FontWeight.Bold),
            )
            CellSpacer(SpacingTokens.tiny)
            Text(
                text = resourceHelper.getString(R.string.your_kitchen_all_recipes_empty_state_summary),
                style = TiendaTheme.typography.body,
            )

            // The large spacer is added together with the button, so without it the summary ends
            // the column with no trailing gap.
            if (showClearAllFilters) {
                CellSpacer(SpacingTokens.x_big)
                // A full-width box aligned to CenterEnd puts the button at the trailing edge
                // instead of centring it like the texts above.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    TiendaSecondaryButton(
                        size = KButtonSize.MEDIUM,
                        label = resourceHelper.getString(R.string.common_cta_clear_all),
                        onClick = {
                            onEvent(AllRecipesEvent.ClearAllFiltersClicked)
                        }
                    )
                }
            }
        }
    }
}
