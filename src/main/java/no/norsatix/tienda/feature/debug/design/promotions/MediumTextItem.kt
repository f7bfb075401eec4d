/*
 * Draws the caption "Medium 300x225", which matches the BlockSizeUi given in MediumBannerItem, in
 * TiendaTheme's p style, inset from the start edge by SpacingScale.g.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
private fun MediumTextItem(): Unit {
    val style = TiendaTheme.typography.p
    // Start padding only
    return Text("Medium 300x225", Modifier.padding(start = SpacingScale.g), style = style)
}
