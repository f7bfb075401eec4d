/*
 * Adds two items to a lazy list for a recipe detail screen. The first is a parallax image header
 * with the provider line, the title and the tag pills. The second is a card with the total price,
 * the portion text, a portion stepper, an add-to-cart button and an info icon. All state arrives
 * as parameters. Every user action leaves only as a UiEvent passed to onEvent: a navigation
 * direction, PortionChange, OnClickStepperInfo, or whatever AddRecipeToCartButton sends. The items
 * are emitted in that order, so the header always comes before the card in the list.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.FullScreenImageScreenDestination
import androidx.compose.foundation.BorderStroke
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.PromotedChip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ParallaxHeader
import no.norsatix.tienda.feature.recipe.detail.cell.AddRecipeToCartButton
import no.norsatix.tienda.feature.recipe.model.RecipeDetailUi

@Suppress(
    "MagicNumber",
    "CyclomaticComplexMethod",
    "LongParameterList",
    "LongMethod",
    "CognitiveComplexMethods",
)
/**
 * As an extension on LazyListScope it draws nothing itself; it must be called from a lazy list's
 * content block, where it adds exactly two items. The enabled flags and the loading flag are
 * worked out by the caller. This code only passes them on, apart from the extra portion bounds
 * check in the stepper.
 */
fun LazyListScope.recipeDetailHeader(
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    recipeDetailUi: RecipeDetailUi,
    isRecipeInCart: Boolean,
    isPortionAddEnabled: Boolean,
    isPortionReduceEnabled: Boolean,
    isAddingRecipeLoading: Boolean,
    scrollOffset: Int,
    pageHeaderInvisible: Boolean,
    updateToolbarAlpha: (Float) -> Unit,
    onEvent: (UiEvent) -> Unit,
) {
    // scrollOffset and pageHeaderInvisible are handed to ParallaxHeader unchanged. The header
    // reports its toolbar alpha back through updateToolbarAlpha, so the caller owns the toolbar's
    // fade.
    item {
        val imageUrl = recipeDetailUi.imageUrl
        ParallaxHeader(
            image = imageUrl,
            title = null,
            scrollOffset = scrollOffset,
            isPageHeaderInvisible = pageHeaderInvisible,
            imageLoader = imageLoader,
            updateToolbarAlpha = updateToolbarAlpha,
            modifier = Modifier
                .clickable {
                    // A tap anywhere on the header sends a navigation event to the full-screen
                    // image destination for the same imageUrl the header shows.
                    onEvent(
                        Navigation.Direction(
                            FullScreenImageScreenDestination(recipeDetailUi.imageUrl, true),
                        ),
                    )
                },
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The chip is only added when the recipe is promoted. The spacer after it is
                // always added, so an unpromoted row still starts with one SpacingScale.c gap
                // before the icon.
                if (recipeDetailUi.isPromoted) {
                    PromotedChip(
                        resourceHelper = resourceHelper,
                    )
                }
                Spacer(
                    modifier = Modifier.width(SpacingScale.c),
                )
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_recipe_header)),
                    contentDescription = "",
                    tint = TiendaTheme.semanticColors.e.x,
                )
                Spacer(
                    modifier = Modifier.width(SpacingScale.c),
                )
                // The provider name uses the same colour as the icon, so the two read as one line.
                Text(
                    text = recipeDetailUi.providerName,
                    style = TiendaTheme.typography.r.copy(color = TiendaTheme.semanticColors.e.x),
                )
            }
            Text(
                text = recipeDetailUi.title,
                modifier = Modifier.fillMaxWidth().padding(SpacingScale.e),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.b.copy(color = TiendaTheme.semanticColors.e.x),
            )
            // The Box spans the full width and centres the tag row, because the Row itself only
            // wraps its content.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
                ) {
                    // Tags are placed in list order on one line, spaced by SpacingScale.c. An
                    // empty tags list leaves an empty row.
                    recipeDetailUi.tags.forEach {
                        KPill(
                            text = it,
                            type = KPillType(
                                variant = KPillVariant.Neutral,
                                size = KPillSize.Small,
                            ),
                        )
                    }
                }
            }
        }
    }
    // This second item is the price and portion card, separate from the header so it scrolls as
    // its own list entry.
    item {
        Surface(
            modifier = Modifier.padding(SpacingScale.e),
            shape = RoundedCornerShape(SpacingScale.e),
            color = TiendaTheme.semanticColors.b.b,
        ) {
            Column {
                // totalPrice is shown as given; no formatting happens here.
                Text(
                    text = recipeDetailUi.totalPrice,
                    modifier = Modifier.fillMaxWidth().padding(top = SpacingScale.g, bottom = SpacingScale.c),
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.b.copy(color = TiendaTheme.semanticColors.d.a),
                )
                Text(
                    text = recipeDetailUi.summary.portionText,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingScale.e),
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.r.copy(color = TiendaTheme.semanticColors.d.b),
                )

                // Portion stepper: decrease button, current portions, increase button
                Surface(
                    modifier = Modifier
                        .padding(start = SpacingScale.e, top = SpacingScale.g, end = SpacingScale.e)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(TiendaTheme.components.a.a),
                    color = TiendaTheme.semanticColors.a.b,
                    border = BorderStroke(1.dp, TiendaTheme.semanticColors.h.a),
                ) {
                    Row(
                        modifier = Modifier.height(48.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // There are two guards here. The caller's isPortionReduceEnabled can
                        // disable the button outright, and the click still sends nothing unless
                        // portion is above minNumPortions. For example, with portion 2 and min 2 a
                        // click sends no event, while with portion 3 it sends PortionChange(-1).
                        IconButton(
                            onClick = {
                                if (recipeDetailUi.portion > recipeDetailUi.minNumPortions) {
                                    onEvent(PortionChange(-1))
                                }
                            },
                            enabled = isPortionReduceEnabled,
                        ) {
                            Text(text = "-")
                        }
                        // weight(1f) gives the middle cell all the width left between the two icon
                        // buttons. fillMaxHeight makes its border span the full 48dp row.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .border(BorderStroke(1.dp, TiendaTheme.semanticColors.h.a)),
                        ) {
                            Text(
                                text = recipeDetailUi.portionString,
                                modifier = Modifier.align(Alignment.Center),
                                style = TiendaTheme.typography.q.copy(color = TiendaTheme.semanticColors.d.a),
                            )
                        }
                        // This mirrors the decrease button. With max 4, a portion of 3 sends
                        // PortionChange(1), and a portion of 4 sends nothing even if
                        // isPortionAddEnabled is true.
                        IconButton(
                            onClick = {
                                if (recipeDetailUi.portion < recipeDetailUi.maxNumPortions) {
                                    onEvent(PortionChange(1))
                                }
                            },
                            enabled = isPortionAddEnabled,
                        ) {
                            Text(text = "+")
                        }
                    }
                }

                // The button gets the same onEvent, so its cart events reach the same handler as
                // the stepper's.
                AddRecipeToCartButton(
                    isInCart = isRecipeInCart,
                    isAddingRecipeLoading = isAddingRecipeLoading,
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                )
            }
            // This Box is a sibling of the Column inside the Surface, so it is laid over the card
            // instead of below it. That lets the info icon sit in the card's top-end corner.
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The icon's content description comes from the tooltip title string resource.
                // Tapping it sends OnClickStepperInfo.
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_recipe_stepper)),
                    contentDescription = resourceHelper.getString(R.string.recipe_info_stepper_tooltip_title),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(SpacingScale.e)
                        .clickableRipple { onEvent(OnClickStepperInfo) },
                    tint = TiendaTheme.semanticColors.d.b,
                )
            }
        }
    }
}
