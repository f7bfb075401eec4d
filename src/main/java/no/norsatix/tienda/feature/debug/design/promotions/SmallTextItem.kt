/*
 * Draws the caption "Small 176x136", which matches the BlockSizeUi in SmallBannerItem, in
 * TiendaTheme's p typography, inset from the start edge by SpacingScale.g.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
internal fun SmallTextItem(): Unit {
    val style = TiendaTheme.typography.p
    // Start padding only
    return Text("Small 176x136", Modifier.padding(start = SpacingScale.g), style = style)
}
