/*
 * Renders one CarouselBanner from a sample item that matches the one in MediumBannerItem except
 * for its 176 by 136 block size. It has the same title, description, vector drawable image and
 * RECOMMENDED promotion. SpacingScale.g pads it on every side, and its loader and resource helper
 * come from the preview helpers.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.DisplayStyleDto
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CarouselBanner
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.BlockSizeUi
import no.norsatix.tienda.core.ui.model.blocks.PromotionUi

@Composable
internal fun SmallBannerItem(): Unit {
    // 176 by 136 is the size named in the "Small 176x136" caption that SmallTextItem draws.
    val size = BlockSizeUi(176, 136)
    val image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_food))
    val promotionUi = PromotionUi(
        title = "promotion",
        style = DisplayStyleDto.RECOMMENDED
    )
    val bannerItem = BlockItemUi.BannerItemUi(
        id = "",
        title = "Hello there",
        description = "im back",
        image = image,
        size = size,
        promotion = promotionUi
    )
    val modifier = Modifier.padding(SpacingScale.g)
    val loader = previewImageLoader()
    val helper = previewResourceHelper()
    // The empty lambda passed last leaves that callback with no effect.
    return CarouselBanner(bannerItem, loader, helper, modifier, {})
}
