package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Configuration values used by shop list item composables.
 *
 * All visual dimensions are defined in Dp
 *
 * @property placeholderSize size for placeholder image
 * @property smallImageSize size for small product image
 * @property largeImageSize size for large product image
 * @property imageBoxSize size for box containing product image
 * @property imageSpacing spacing next to the product image
 * @property imageBoxShape shape of box containing product image
 * @property imageBoxBorder optional border of the image box
 * @property titleRowModifier modifier applied to the title row
 */
public object ShopListItemConfig {

    /**
     * The internal constructor means only this module can build a configuration. Other modules
     * read one through getValues().
     */
    public data class ConfigValues internal constructor(
        public val placeholderSize: Dp,
        public val smallImageSize: Dp,
        public val largeImageSize: Dp,
        public val imageBoxSize: Dp,
        public val imageSpacing: Dp,
        public val imageBoxShape: Shape,
        public val imageBoxBorder: BorderStroke?,
        public val titleRowModifier: Modifier,
    )

    /**
     * Reads the nearest provided configuration. Without a ShopListItemList ancestor this is the
     * grid configuration from defaultConfig(). Being read-only, it adds no group to the
     * composition.
     */
    @Composable
    @ReadOnlyComposable
    public fun getValues(): ConfigValues {
        /**
         * LocalConfig is static, so providing a new value recomposes the whole provided subtree,
         * not just its readers.
         */
        return LocalConfig.current
    }
}
