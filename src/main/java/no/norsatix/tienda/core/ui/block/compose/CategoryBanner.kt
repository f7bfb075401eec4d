/*
 * Renders a tappable banner card for one banner item. A rounded Surface with an 8:3 aspect ratio
 * holds a ConstraintLayout that stacks up to three optional layers: a cropped full-bleed image, a
 * gradient with a bottom-anchored title, and a promoted chip in the top-end corner. Each layer is
 * emitted only when its data is present, and later children draw over earlier ones. A tap anywhere
 * on the card passes the item's navigation to onClick.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belretec.messenger.support.SpacingScale
import kotlin.text.isNullOrBlank
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.PromotedChip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillShape
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.bannerGradient
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.bannerShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

/**
 * Has no content of its own, so its size comes entirely from the caller's modifier. The gradient
 * modifier follows the top padding, so it applies to the area below that inset.
 */
@Composable
private fun BannerGradient(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .padding(top = SpacingScale.h)
            .bannerGradient(),
    )
}

@Composable
fun CategoryBanner(
    item: BlockItemUi.BannerItemUi,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onClick: (navigation: Navigation) -> Unit,
) {
    // The same shape goes to both the shadow modifier and the Surface, so the shadow outline and
    // the clipped corners match.
    val shape = RoundedCornerShape(SpacingScale.d)
    // The width fills the parent and the height follows the 8:3 ratio, so a 360 dp wide card is
    // 135 dp tall.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(8f / 3f)
            .bannerShadow(shape)
            .clickableRipple { onClick(item.navigation) },
        shape = shape,
    ) {
        ConstraintLayout {
            // All four references are created on every composition, but each is constrained only
            // when its branch runs.
            val (image, chip, title, gradient) = createRefs()

            // The type check makes value readable. The image is decorative, so it gets no content
            // description.
            if (item.image is BlockImageUi.HasImage) {
                Image(
                    painter = item.image.value.getImage(imageLoader),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(image) {
                        // Fill-to-constraints with all four edges linked to the parent stretches
                        // the image over the whole card, and Crop cuts off whatever overflows the
                        // 8:3 box.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    contentScale = ContentScale.Crop,
                )
            }

            // A null, empty or whitespace-only title skips both the gradient and the text, so the
            // gradient never appears without a title.
            if (!item.title.isNullOrBlank()) {
                BannerGradient(
                    modifier = Modifier.constrainAs(gradient) {
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                )

                val textStyle = TiendaTheme.typography.e.copy(
                    color = TiendaTheme.semanticColors.e.s,
                )
                Text(
                    text = item.title,
                    modifier = Modifier
                        .padding(SpacingScale.e)
                        .constrainAs(title) {
                            // The title spans the card's width between start and end and sits on
                            // the bottom edge, on top of the gradient.
                            width = Dimension.fillToConstraints
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    style = textStyle,
                )
            }

            // Only an explicit true shows the chip; false, or null if the type allows it, hides
            // it.
            if (item.isSponsored == true) {
                PromotedChip(
                    resourceHelper = resourceHelper,
                    modifier = Modifier
                        .padding(top = SpacingScale.g)
                        .constrainAs(chip) {
                            // Only the top and end edges are linked, so the chip keeps its own
                            // size in the top-end corner. It is declared last, so it draws above
                            // the image and the gradient.
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                    shape = KPillShape.OPEN_RIGHT,
                )
            }
        }
    }
}
