/*
 * Holds ready-made composable lambdas: two that draw 6.dp upward and downward shadows as lazy-list
 * item content, and a preview that builds a sample flexible grid. The preview first obtains its
 * resource helper and image loader. It then passes a FlexibleGrid of three banners to the grid
 * block function inside a LazyColumn.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.DisplayStyleDto
import no.norsatix.tienda.core.common.ui.compose.components.DownwardsShadow
import no.norsatix.tienda.core.common.ui.compose.components.UpwardsShadow
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.PromotionUi

/**
 * The lambdas are object vals, so each is created once and the same instance is reused on every
 * composition.
 */
internal object ComposableSingletonsLazyFlexibleGridBlockKt {

    /**
     * The LazyItemScope receiver lets this lambda be passed straight in as item content; it draws
     * only the shadow.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        UpwardsShadow(6.dp)
    }

    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        DownwardsShadow(6.dp)
    }

    // Preview content: a flexible grid of sample banners inside a lazy column
    internal val lambda3: @Composable () -> Unit = {
        val resourceHelper = previewResourceHelper()
        val imageLoader = previewImageLoader()
        LazyColumn {
            // Only the middle banner carries a promotion with RECOMMENDED style, so the preview
            // shows promoted and plain banners side by side.
            val items = listOf(
                BlockItemUi.BannerItemUi(
                    "",
                    "Hello there",
                    "im back",
                    image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_food)),
                ),
                BlockItemUi.BannerItemUi(
                    "",
                    "Hello there",
                    "im back",
                    image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_food)),
                    promotion = PromotionUi(
                        title = "promotion",
                        style = DisplayStyleDto.RECOMMENDED,
                    ),
                ),
                BlockItemUi.BannerItemUi(
                    "",
                    "Hello there",
                    "im back",
                    image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_food)),
                ),
            )
            // This call runs inside the LazyColumn builder, which is not composable, so the
            // composable helpers had to be called above it; the call adds the grid's items to the
            // list.
            lazyFlexibleGridListBlock(
                BlockItemUi.FlexibleGrid("", "Hello there", items, true),
                false,
                resourceHelper,
                imageLoader,
            )
        }
    }
}
