package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Caption for the small banner sample; the "176x136" text must match the BlockSizeUi in
 * SmallBannerItem.
 */
@Composable
private fun SmallTextItem(): Unit {
    val style = TiendaTheme.typography.p
    // Start padding only
    return Tm2.b("Small 176x136", a.r(Ag1.d, kT0.g, 0.0f, 0.0f, 0.0f, 14), style = style)
}
