/*
 * Renders one recipe row in the search results and builds the navigation event that opens that
 * recipe's details. SearchRecipe reads everything from a SearchRecipeUiItem and sends every
 * interaction through the single onEvent callback its caller supplies. A tap sends two events in
 * order: first the navigation from recipeClickEvent, then a MixedSearchClickData analytics record.
 * A long press sends image navigation only when the recipe has an image URL. SearchChip draws the
 * small neutral pill used for the promotion badge.
 */
package no.norsatix.tienda.feature.search.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.belretec.messenger.support.RecipeDetailsDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.model.MixedSearchClickData
import no.norsatix.tienda.api.model.search.SearchResultType
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.combinedRippleClickable
import no.norsatix.tienda.core.common.ui.extensions.toImageNavigationNoExtra
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import no.norsatix.tienda.feature.search.model.SearchRecipeUiItem

/**
 * Variant and size are fixed to Neutral and ExtraSmall, so callers pass only the text.
 */
@Composable
internal fun SearchChip(
    chipText: String,
) {
    // The bare Modifier adds no layout changes, so the pill sizes itself from its text.
    KPill(
        text = chipText,
        type = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall),
        modifier = Modifier,
    )
}

/**
 * Holds no state of its own and redraws from recipeItem on each recomposition. imageLoader
 * supplies the Coil loader for the thumbnail, and resourceHelper resolves the promotion label.
 */
@Composable
internal fun SearchRecipe(
    recipeItem: SearchRecipeUiItem,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    val recipe = recipeItem.recipe

    // The analytics event's type carries the recipe id as a string, so id 42 gives "42". Its
    // sectionName is copied from recipeItem.fromSource.
    val recipeClick = {
        // Open recipe
        onEvent(recipeClickEvent(recipe))
        // Analytics
        onEvent(
            MixedSearchClickData(
                element = SearchResultType.RECIPE.value,
                type = recipe.id.toString(),
                sectionName = recipeItem.fromSource,
            ),
        )
    }

    // The declared () -> Unit type lets the lambda end in a nullable let, which onLongClick
    // accepts. When imageUrl is null, a long press does nothing.
    val recipeImageClick: () -> Unit = {
        recipe.imageUrl?.let { imageUrl ->
            onEvent(
                // Show image
                Navigate(imageUrl.toImageNavigationNoExtra()),
            )
        }
    }

    // combinedRippleClickable comes before padding in the chain, so the ripple and touch area
    // include the padding. fillMaxWidth makes the full row width respond to taps.
    Row(
        modifier = Modifier
            .combinedRippleClickable(
                onClick = recipeClick,
                onLongClick = recipeImageClick,
            )
            .padding(
                horizontal = SpacingScale.e,
                vertical = SpacingScale.c,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Recipe image
        Surface(
            modifier = Modifier
                .padding(
                    start = SpacingScale.b,
                    top = SpacingScale.c,
                    bottom = SpacingScale.c,
                )
                .size(72.dp),
            shape = RoundedCornerShape(SpacingScale.c),
        ) {
            // ContentScale.Crop fills the 72 dp rounded square and crops any image whose aspect
            // ratio differs.
            AsyncImage(
                model = recipe.imageUrl,
                contentDescription = "",
                imageLoader = imageLoader.coilImageLoader,
                contentScale = ContentScale.Crop,
            )
        }

        // Recipe information
        Column(
            modifier = Modifier.padding(start = SpacingScale.d),
        ) {
            // Recipe name
            Text(
                text = recipe.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TiendaTheme.typography.itemTitle,
            )
            // The subtitle line is only added when providerName is non-null, so rows without a
            // provider are one line shorter.
            recipe.providerName?.let { providerName ->
                Text(
                    text = providerName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TiendaTheme.typography.itemSubtitle,
                )
            }

            // Badges
            Row(
                modifier = Modifier.padding(top = SpacingScale.c),
                horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
            ) {
                // The promotion badge always comes before the recipe's own pills.
                if (recipe.isPromoted) {
                    SearchChip(
                        chipText = resourceHelper.getString(R.string.promotion_label_title),
                    )
                }
                // Each pill carries its own variant and size, unlike SearchChip. If the recipe has
                // no pills and is not promoted, the row is empty but still takes its top padding.
                recipe.pills.forEach { pill ->
                    KPill(
                        text = pill.label,
                        type = KPillType(pill.variant, pill.size),
                    )
                }
            }
        }
    }
}

/**
 * Copies id, title and imageUrl into RecipeDetail and passes them to the details destination
 * together with the analytics_screen_recipe_detail string resource id. Each call builds a new
 * event, and the tap handler in SearchRecipe uses it.
 */
fun recipeClickEvent(recipe: RecipeUiItem): UiEvent =
    Navigate(
        navigation = Navigation.Direction(
            RecipeDetailsDestination(
                RecipeDetail(
                    recipeId = recipe.id,
                    title = recipe.title,
                    imageUrl = recipe.imageUrl,
                ),
                R.string.analytics_screen_recipe_detail,
            ),
        ),
    )
