/*
 * Renders one CarouselBanner from a fixed sample item with a title, a description, a vector
 * drawable image and a 350 by 284 block size, and no promotion. SpacingScale.g pads it on every
 * side. Its image loader and resource helper come from the preview helpers, and the empty lambda
 * passed last makes that callback do nothing.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CarouselBanner
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.BlockSizeUi

@Composable
internal fun LargeBannerItem(): Unit {
    // 350 by 284 is the size named in the "Large 350x284" caption that LargeTextItem draws.
    val size = BlockSizeUi(350, 284)
    val image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_food))
    val bannerItem = BlockItemUi.BannerItemUi(
        id = "",
        title = "Hello there",
        description = "im back",
        image = image,
        size = size
    )
    val modifier = Modifier.padding(SpacingScale.g)
    val loader = previewImageLoader()
    val helper = previewResourceHelper()
    return CarouselBanner(bannerItem, loader, helper, modifier, {})
}
