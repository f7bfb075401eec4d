/*
 * Renders a recipe card: a cropped image and a title inside a clickable column, with pills and a
 * like button stacked over the image's top corners. Taps and long presses become UiEvent values
 * handed to onEvent, and the caller decides what they do. The image loader, resource helper and
 * like repository come from Koin unless the caller passes them in. The item's like state and id go
 * to RecipeLikeButton, which is positioned separately from the clickable area.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.FullScreenImageScreenDestination
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.analytics.events.model.MixedSearchClickData
import no.norsatix.tienda.api.model.search.SearchResultType
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.combinedRippleClickable
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.RecipeLikeRepository
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import org.koin.compose.koinInject

@Composable
fun KRecipeTile(
        item: RecipeUiItem? = null,
        modifier: Modifier = Modifier,
        type: CardType = CardType.ELEVATED,
        imageLoader: ImageLoader = koinInject(),
        resourceHelper: ResourceHelper = koinInject(),
        recipeLikeRepository: RecipeLikeRepository = koinInject(),
        // Some screens name the tile's recipe `recipe`; exactly one of item and recipe is given.
        recipe: RecipeUiItem? = null,
        onEvent: (UiEvent) -> Unit,
) {
    // The local val shadows the parameter. If both item and recipe are given, item wins. If
    // neither is given, requireNotNull throws IllegalArgumentException while composing.
    val item: RecipeUiItem = requireNotNull(item ?: recipe)
    // Full-width tiles use a 4:3 image, for example 400 px wide by 300 px high. Other tiles use a
    // square image.
    val aspectRatio = if (item.isFullWidth) 4f / 3f else 1f
    // Full-width tiles have a shorter image, so they allow 2 title lines. Narrower tiles allow 3.
    val maxTitleLines = if (item.isFullWidth) 2 else 3

    // The modifier passed by the caller sizes the whole card. The inner elements build their own
    // modifiers.
    KCard(
            modifier = modifier,
            type = type
    ) {
        // Box draws its children in order, so the pills and the like button paint on top of the
        // image column.
        Box {
            // A tap sends two events in order: first the MixedSearchClickData analytics record
            // keyed by the recipe id, then the item's own action event. A long press opens the
            // full-screen image only when imageUrl is non-null; otherwise it does nothing.
            Column(
                    modifier = Modifier.combinedRippleClickable(
                            onClick = {
                                onEvent(
                                        MixedSearchClickData(
                                                type = item.id.toString(),
                                                element = SearchResultType.RECIPE.value,
                                                sectionName = SearchResultType.RECIPE.value
                                        )
                                )
                                onEvent(item.actionType.event)
                            },
                            onLongClick = {
                                item.imageUrl?.let { imageUrl ->
                                    onEvent(Navigation.Direction(FullScreenImageScreenDestination(imageUrl, true)))
                                }
                            }
                    )
            ) {
                // The image fills the width and is cropped to the aspect box. This keeps the image
                // height fixed even when source images differ in shape.
                AsyncImage(
                        model = item.imageUrl,
                        contentDescription = null,
                        imageLoader = imageLoader.coilImageLoader,
                        modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(aspectRatio),
                        contentScale = ContentScale.Crop
                )

                // minLines equals maxLines, so every tile reserves the same title height. Short
                // titles are padded out, and long ones are cut with an ellipsis.
                Text(
                        text = item.title,
                        modifier = Modifier.padding(SpacingScale.e),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxTitleLines,
                        minLines = maxTitleLines,
                        style = TiendaTheme.typography.body
                )
            }

            // Pills are laid over the top-start corner of the image
            Column(
                modifier = Modifier.padding(SpacingScale.c)
            ) {
                // A spacer follows every pill, including the last one. With no pills, only the
                // padded empty column remains.
                item.pills.forEach { pill ->
                    KPill(
                        text = pill.label,
                        type = KPillType(pill.variant, pill.size)
                    )
                    // The spacer sets the vertical gap between stacked pills.
                    CellSpacer(
                        height = SpacingScale.b
                    )
                }
            }

            // A null isLikedByUser is shown as not liked.
            RecipeLikeButton(
                    liked = item.isLikedByUser ?: false,
                    id = item.id,
                    resourceHelper = resourceHelper,
                    recipeLikeRepository = recipeLikeRepository,
                    modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}
