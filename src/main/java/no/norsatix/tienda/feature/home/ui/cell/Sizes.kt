/*
 * Holds the cell's dimensions as named constants read once from the spacing scale, so changing a
 * scale step changes every cell that uses it.
 */
package no.norsatix.tienda.feature.home.ui.cell

import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.SpacingScale

/**
 * Paddings and sizes of the repurchase-order cell, as steps of the spacing scale [SpacingScale]: the cell
 * gets the regular content padding, the product thumbnails sit one row above the title.
 */
internal object Sizes {
    val cellPadding: Dp = SpacingScale.e
    val imageRowBottomPadding: Dp = SpacingScale.d
    val imageSize: Dp = SpacingScale.k
    val imageCornerRadius: Dp = SpacingScale.c
    val descriptionTopPadding: Dp = SpacingScale.b
}
