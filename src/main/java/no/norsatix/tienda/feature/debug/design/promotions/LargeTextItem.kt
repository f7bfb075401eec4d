/*
 * Draws the caption "Large 350x284", the size passed to BlockSizeUi in LargeBannerItem, in
 * TiendaTheme's p style with SpacingScale.g inset at the start and top.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
internal fun LargeTextItem(): Unit {
    val style = TiendaTheme.typography.p
    // Start and top padding only
    return Text("Large 350x284", Modifier.padding(start = SpacingScale.g, top = SpacingScale.g), style = style)
}
