/*
 * Draws the caption "Extra small aspect 16/6" in TiendaTheme's p typography style, inset from the
 * start edge by SpacingScale.g.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
private fun ExtraSmallTextItem(): Unit {
    val style = TiendaTheme.typography.p
    // Start padding only
    return Text("Extra small aspect 16/6", Modifier.padding(start = SpacingScale.g), style = style)
}
