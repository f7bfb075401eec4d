package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.LX0
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * These blocks hold only the size titles, using sizeTitle style rather than sectionTitle; no chip
 * is drawn in them.
 */
object FilterChipScreenComposables {
    internal val lambda_1: @Composable LX0.() -> Unit = {
        val typography = TiendaTheme.typography
        Tm2.b(
            text = "Medium",
            modifier = a.n(Ag1.d, kT0.e),
            style = typography.sizeTitle
        )
    }
    internal val lambda_2: @Composable LX0.() -> Unit = {
        val typography = TiendaTheme.typography
        Tm2.b(
            text = "Small",
            modifier = a.n(Ag1.d, kT0.e),
            style = typography.sizeTitle
        )
    }
}
