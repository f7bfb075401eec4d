/*
 * Holds fixed dp sizes for spacing, strokes, corners, icons, buttons and banners; some entries are
 * set from another entry, so editing that entry changes both.
 */
package no.norsatix.tienda.core.common.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingScale

object TiendaDimensions {
    val spacing2: Dp = 2.dp
    val spacing400: Dp = SpacingScale.e
    val defaultElevation: Dp = SpacingScale.b
    val elevationSmall: Dp = 1.dp
    /**
     * Set from elevationSmall, so both are 1.dp.
     */
    val stroke: Dp = elevationSmall
    val errorStroke: Dp = spacing2

    val indicator: Dp = 8.dp

    val sheetCornerRadius: Dp = 28.dp
    val borderRadiusFull: Dp = 100.dp
    val cornerRadiusSmall: Dp = indicator
    val cornerRadiusBig: Dp = 24.dp
    val cornerRadiusNormal: Dp = 16.dp

    /**
     * Icon sizes taken from the 24.dp and 16.dp corner radii.
     */
    val iconToolbar: Dp = cornerRadiusBig
    val iconExtraSmall: Dp = cornerRadiusNormal
    val iconSmall: Dp = 32.dp
    val iconNormal: Dp = 40.dp
    val iconShoplist: Dp = 56.dp
    val iconDinnerEmpty: Dp = 72.dp
    val iconSurveyReceipt: Dp = 65.dp

    val smallButtonContentPaddingVertical: Dp = 6.dp
    val smallButtonContentPaddingHorizontal: Dp = 12.dp

    /**
     * Heights taken from the 40.dp and 56.dp icon sizes.
     */
    val searchBarHeight: Dp = iconNormal
    val appBarHeight: Dp = iconShoplist
    val bannerXSmall: Dp = 120.dp
    val bannerSmall: Dp = 160.dp
    val bannerBig: Dp = 250.dp
    val heightBig: Dp = 500.dp
}
