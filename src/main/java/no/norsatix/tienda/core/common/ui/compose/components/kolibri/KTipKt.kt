/*
 * Draws a tip block as a full-width rounded card whose contents are centered in one column: an
 * optional header row with an icon and a close button, then a title, a description and an optional
 * action button. The card color and the close button style both come from `tipType`. Nothing here
 * holds state, and user actions leave only through `events`. Closing sends a `TipCloseEvent` with
 * the item's `id` and `dismissUrl`. The action button sends its own `navigation` value.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

@Composable
fun KTip(
    item: BlockItemUi.TipItemUi,
    events: (UiEvent) -> Unit,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier.padding(horizontal = SpacingTokens.Medium),
) {
    // The `when` covers every `tipType` with no else branch, so a new tip type will not compile
    // until it gets a color here. DEFAULT uses the info background and SPOTLIGHT uses the
    // spotlight background.
    val cardColors = when (item.tipType) {
        BlockItemUi.TipItemUi.KTipType.DEFAULT ->
            CardDefaults.cardColors(containerColor = TiendaTheme.semanticColors.box.infoBackground)

        BlockItemUi.TipItemUi.KTipType.SPOTLIGHT ->
            CardDefaults.cardColors(containerColor = TiendaTheme.semanticColors.box.spotlightBackground)
    }
    // With `mergeDescendants = true`, accessibility services treat the card's icon, texts and
    // button as one node that is read together.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusNormal),
        colors = cardColors,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.Medium, vertical = SpacingTokens.LARGE)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header row is built only when there is an image or a close button. A tip with
            // neither starts straight at its title.
            if (item.image is BlockImageUi.HasImage || item.hasCloseButton) {
                // The outer Box layers the centered image box under the close button, so the icon
                // stays centered whether or not the close button is shown.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The image is shown as decorative, with a null content description. It is
                        // always tinted neutral, whatever colors the source image has.
                        if (item.image is BlockImageUi.HasImage) {
                            Icon(
                                painter = (item.image as BlockImageUi.HasImage).value.getImage(imageLoader),
                                contentDescription = null,
                                modifier = Modifier.size(TiendaDimensions.iconNormal),
                                tint = TiendaTheme.semanticColors.icon.neutral,
                            )
                        }
                    }
                    if (item.hasCloseButton) {
                        // The close button variant follows the same `tipType` as the card color,
                        // so the button matches the background under it.
                        val variant = when (item.tipType) {
                            BlockItemUi.TipItemUi.KTipType.DEFAULT -> KIconButtonVariant.Default
                            BlockItemUi.TipItemUi.KTipType.SPOTLIGHT -> KIconButtonVariant.Spotlight
                        }
                        // Aligned to the top end of the header Box. The card does not remove
                        // itself here; it only sends `TipCloseEvent`, and whatever handles
                        // `events` decides what happens next.
                        KIconButtonVariant(
                            // Close icon drawable resource
                            2131231033,
                            variant,
                            Modifier.align(Alignment.TopEnd),
                            onEvent = {
                                events(BlockEvent.TipCloseEvent(item.id, item.dismissUrl))
                            },
                        )
                    }
                }
            }
            // Without the header row there is nothing above the title to space it from
            val titleTopPadding =
                if (item.image !is BlockImageUi.HasImage && !item.hasCloseButton) 0.dp else SpacingTokens.Medium
            // A title that is empty or only whitespace gives no Text at all.
            if (!item.title.isBlank()) {
                Text(
                    text = item.title,
                    modifier = Modifier.padding(top = titleTopPadding),
                    style = TiendaTheme.typography.heading.copy(
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    ),
                )
            }
            // The description always has Small top padding, even when there is no title above it.
            if (!item.description.isBlank()) {
                Text(
                    text = item.description,
                    modifier = Modifier.padding(top = SpacingTokens.Small),
                    style = TiendaTheme.typography.body.copy(
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                    ),
                )
            }
            // Only an `ActionButton` draws a button. Any other `BlockButtonUi` value adds nothing
            // below the texts.
            if (item.button is BlockButtonUi.ActionButton) {
                // Email navigation gets LARGE, and any other navigation gets FLEXIBLE.
                val size =
                    if ((item.button as BlockButtonUi.ActionButton).navigation !is Navigation.Action.Email) {
                        KButtonSize.FLEXIBLE
                    } else {
                        KButtonSize.LARGE
                    }
                // On click, the button's `navigation` object itself is passed to `events` as the
                // `UiEvent`.
                TiendaSecondaryButton(
                    modifier = Modifier.padding(top = SpacingTokens.Medium),
                    text = (item.button as BlockButtonUi.ActionButton).title,
                    size = size,
                    onClick = {
                        events((item.button as BlockButtonUi.ActionButton).navigation)
                    },
                )
            }
        }
    }
}
