package no.norsatix.tienda.feature.home.ui.cell

import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.kT0

/**
 * Paddings and sizes of the repurchase-order cell, as steps of the spacing scale [kT0]: the cell
 * gets the regular content padding, the product thumbnails sit one row above the title.
 */
internal object Sizes {
    val cellPadding: Dp = kT0.e
    val imageRowBottomPadding: Dp = kT0.d
    val imageSize: Dp = kT0.k
    val imageCornerRadius: Dp = kT0.c
    val descriptionTopPadding: Dp = kT0.b
}
