/*
 * Renders one CategoryBanner from a fixed sample item that has only a title and a vector drawable
 * image. The image loader and resource helper come from previewImageLoader and
 * previewResourceHelper.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CategoryBanner
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

@Composable
private fun CategoryBannerItem(): Unit {
    // No description, size or promotion is given, so those fields take the defaults that
    // BlockItemUi.BannerItemUi declares.
    val bannerItem = BlockItemUi.BannerItemUi(
        id = "",
        title = "Hello there",
        image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_food))
    )
    // Padding comes before fillMaxWidth, so the banner fills the width left inside the padding.
    val modifier = Modifier.padding(SpacingScale.g).fillMaxWidth()
    val loader = previewImageLoader()
    val helper = previewResourceHelper()
    // The empty lambda passed last means that callback does nothing here.
    return CategoryBanner(bannerItem, loader, helper, modifier, {})
}
