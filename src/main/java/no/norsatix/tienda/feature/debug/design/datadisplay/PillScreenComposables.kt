package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.LX0
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

/**
 * Pill samples open with a default CellSpacer, then the shape title, then a spacer whose size
 * equals the title padding.
 */
object PillScreenComposables {
    /**
     * padding is read once so the title padding and trailing spacer stay equal; changing kT0.c
     * here changes both.
     */
    internal val lambda_1: @Composable LX0.() -> Unit = {
        CellSpacer()
        val typography = TiendaTheme.typography
        val padding = kT0.c
        Tm2.b(
            text = "Capsule",
            modifier = a.p(Ag1.d, padding, 0.0f, 2),
            style = typography.shapeTitle
        )
        CellSpacer(
            size = padding
        )
    }
    internal val lambda_2: @Composable LX0.() -> Unit = {
        CellSpacer()
        val typography = TiendaTheme.typography
        val padding = kT0.c
        Tm2.b(
            text = "Open right",
            modifier = a.p(Ag1.d, padding, 0.0f, 2),
            style = typography.shapeTitle
        )
        CellSpacer(
            size = padding
        )
    }
}
