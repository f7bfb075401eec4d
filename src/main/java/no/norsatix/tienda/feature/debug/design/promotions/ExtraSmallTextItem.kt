package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * The caption gives an aspect ratio rather than a fixed size; 16/6 means, for example, a height of
 * 120 for a width of 320.
 */
@Composable
private fun ExtraSmallTextItem(): Unit {
    val style = TiendaTheme.typography.p
    // Start padding only
    return Tm2.b("Extra small aspect 16/6", a.r(Ag1.d, kT0.g, 0.0f, 0.0f, 0.0f, 14), style = style)
}
