package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Caption for the medium banner sample; the "300x225" text must match the BlockSizeUi in
 * MediumBannerItem.
 */
@Composable
private fun MediumTextItem(): Unit {
    val style = TiendaTheme.typography.p
    // Start padding only
    return Tm2.b("Medium 300x225", a.r(Ag1.d, kT0.g, 0.0f, 0.0f, 0.0f, 14), style = style)
}
