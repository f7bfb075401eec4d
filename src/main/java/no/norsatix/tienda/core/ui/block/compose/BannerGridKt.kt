/*
 * Renders an 80dp rounded banner tile built from one BannerItemUi, with three stacked layers. The
 * first is a cropped remote image, drawn only when the item carries a URI image. The second is the
 * title anchored at bottom start, shown only for a non-blank title. The third is a Promotion
 * overlay at the top end. Tapping the tile hands the item's navigation to the caller's onClick.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.Promotion
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.bannerGradient
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.bannerShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

@Composable
fun BannerGrid(
    item: BlockItemUi.BannerItemUi,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onClick: (Navigation) -> Unit,
) {
    // One shape instance feeds both the shadow modifier and the Surface, so the shadow outline
    // matches the rounded corners.
    val shape = RoundedCornerShape(SpacingTokens.c)
    Surface(
        modifier = modifier
            .bannerShadow(shape)
            .size(80.dp)
            .clickableRipple(onClick = { onClick(item.navigation) }),
        shape = shape,
    ) {
        // Box draws children in declaration order, so the title layer paints over the image and
        // Promotion paints over both.
        Box {
            val image = item.image
            // Only a HasImage whose value is ImageUi.Uri produces an image; any other variant
            // leaves just the Surface background.
            if (image is BlockImageUi.HasImage) {
                val imageValue = image.value
                if (imageValue is ImageUi.Uri) {
                    // Crop fills the whole square and trims overflow instead of letterboxing.
                    AsyncImage(
                        model = imageValue.url,
                        contentDescription = item.title,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // A blank title skips the whole overlay, including the gradient.
            if (item.title.isNotBlank()) {
                // The overlay fills the tile so BottomStart alignment of the text is measured
                // against the full tile.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .fillMaxWidth()
                        .underCondition(
                            condition = item.title.isNotBlank() || item.description.isNotBlank(),
                        ) {
                            // The gradient is built on a fresh Modifier, not on the receiver
                            Modifier.bannerGradient()
                        },
                ) {
                    // With softWrap false, the text stays on one line unless it contains explicit
                    // breaks; overflow ends in an ellipsis.
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(SpacingTokens.e),
                        text = item.title,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        style = TiendaTheme.typography.l.copy(
                            color = TiendaTheme.semanticColors.e.s,
                        ),
                    )
                }
            }
            // Promotion is declared last so it draws on top, with only a top inset from this
            // modifier.
            Promotion(
                item = item,
                resourceHelper = resourceHelper,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = SpacingTokens.c),
            )
        }
    }
}
