/*
 * Draws one carousel banner tile from a BannerItemUi as a rounded, shadowed surface that passes
 * the item's navigation to onClick when tapped. Inside a Box it stacks an optional cropped image,
 * then a bottom-aligned text block with a gradient only when there is text, then a promotion badge
 * at the top end. The item's optional size sets the tile's dimensions and also picks the title's
 * text style.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.BannerDetails
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.Promotion
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.bannerGradient
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.bannerShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

@Composable
fun CarouselBanner(
    item: BlockItemUi.BannerItemUi,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onClick: (Navigation) -> Unit
) {
    // The shadow and the Surface use the same shape, so the shadow follows the surface's rounded
    // corners.
    val shape = RoundedCornerShape(SpacingTokens.small)
    val itemSize = item.size

    // Shadow and click handling on the outer container
    var carouselModifier = modifier
        .bannerShadow(shape)
        .clickableRipple { onClick(item.navigation) }

    // Without a size the tile is sized by the caller's modifier and its content. With a size,
    // width and height are set in dp, so 240 by 160 gives a 240.dp by 160.dp tile.
    if (itemSize != null) {
        carouselModifier = carouselModifier.size(width = itemSize.width.dp, height = itemSize.height.dp)
    }

    // Box draws its children in declaration order, so the text sits over the image and the
    // promotion sits over both.
    Surface(modifier = carouselModifier, shape = shape) {
        Box {
            // Image
            if (item.image is BlockImageUi.HasImage) {
                // Only HasImage items draw an image; any other kind leaves just the text and
                // promotion on the surface. Crop fills the image's bounds and cuts off any
                // overflow.
                Image(
                    painter = (item.image as BlockImageUi.HasImage).value.getImage(imageLoader),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(0.76666665f),
                    contentScale = ContentScale.Crop
                )
            }

            // Gradient layer
            val gradientModifier = Modifier
                .align(Alignment.BottomCenter)
                .underCondition(item.title.isNotBlank() || item.description.isNotBlank()) {
                    // Gradient overlay for texts
                    Modifier.bannerGradient()
                }
                .padding(top = SpacingTokens.large, bottom = SpacingTokens.medium)

            // The gradient is applied only when the title or the description is not blank, so a
            // banner with only an image is not darkened at the bottom. The padding applies either
            // way.
            Box(modifier = gradientModifier) {
                Column {
                    // Tiles wider than 200 use the button style and narrower ones use the body
                    // style, so width 150 gives body and width 250 gives button. A missing size
                    // falls back to button.
                    val style = item.size
                        ?.let { if (it.width > 200) TiendaTheme.typography.button else TiendaTheme.typography.body }
                        ?: TiendaTheme.typography.button

                    // Text layer
                    BannerDetails(
                        title = item.title,
                        description = item.description,
                        textAlign = TextAlign.Start,
                        titleTextStyle = style.copy(color = TiendaTheme.semanticColors.text.overlay),
                        descriptionColor = TiendaTheme.semanticColors.text.overlay
                    )
                }
            }

            // Promotion layer
            Promotion(item = item, resourceHelper = resourceHelper, modifier = Modifier.align(Alignment.TopEnd).padding(top = SpacingTokens.medium))
        }
    }
}
