/*
 * Renders a banner block as a rounded, shadowed card with an optional cropped image on top, then a
 * title and description, then an optional centered secondary button. Which parts appear depends on
 * the subtype of the item's image and button. Only the button reports back, by passing its
 * navigation target to onClick. Images load through an ImageLoader that Koin injects unless the
 * caller supplies one.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.BannerDetails
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.bannerShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import org.koin.compose.koinInject

/**
 * The caller's modifier reaches only the outer Surface, while the inner elements build fresh
 * modifiers. A size or padding passed in therefore shapes the whole card, not the image or button
 * alone.
 */
@Composable
fun GeneralBanner(
    item: BlockItemUi.BannerItemUi,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader = koinInject(),
    onClick: (Navigation) -> Unit,
) {
    // One shape value feeds both bannerShadow and the Surface, so the shadow outline follows the
    // card's rounded corners.
    val shape = RoundedCornerShape(Spacing.cornerRadius)
    Surface(
        modifier = modifier.bannerShadow(shape),
        shape = shape,
        color = TiendaTheme.semanticColors.background.banner,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = Spacing.contentBottomPadding),
        ) {
            if (item.image is BlockImageUi.HasImage) {
                val imageValue = (item.image as BlockImageUi.HasImage).value
                // A null contentDescription makes the image decorative for accessibility services.
                // Crop fills the full width at the fixed bannerBig height and trims whatever
                // overflows.
                Image(
                    painter = imageValue.getImage(imageLoader),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(TiendaDimensions.bannerBig),
                    contentScale = ContentScale.Crop,
                )
            }

            // Title and description render in every case, even when the item has neither an image
            // nor a button.
            BannerDetails(
                title = item.title,
                description = item.description,
                titleTextStyle = TiendaTheme.typography.bannerTitle.copy(
                    color = TiendaTheme.semanticColors.text.bannerTitle,
                ),
                // Extra spacing above the details only when an image is shown
                extraPadding = if (item.image is BlockImageUi.HasImage) Spacing.detailsTopPadding else 0.dp,
            )

            // Any other button subtype renders nothing and adds no button spacing; the column's
            // bottom padding still applies.
            if (item.button is BlockButtonUi.ActionButton) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(
                        top = Spacing.buttonVerticalPadding,
                        bottom = Spacing.buttonVerticalPadding,
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    TiendaSecondaryButton(modifier = Modifier.padding(horizontal = Spacing.buttonHorizontalPadding),
                        text = (item.button as BlockButtonUi.ActionButton).title,
                        size = KButtonSize.LARGE,
                        onClick = {
                            onClick((item.button as BlockButtonUi.ActionButton).navigation)
                        },
                    )
                }
            }
        }
    }
}
