package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Caption shown above the large banner sample; its "350x284" text must be changed together with
 * the BlockSizeUi in LargeBannerItem.
 */
@Composable
private fun LargeTextItem(): Unit {
    val style = TiendaTheme.typography.p
    // Start and top padding only
    return Tm2.b("Large 350x284", a.r(Ag1.d, kT0.g, kT0.g, 0.0f, 0.0f, 12), style = style)
}
