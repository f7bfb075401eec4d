/*
 * Provides two shape headings, Capsule and Open right, as lazy-list item bodies. Each item opens
 * with a CellSpacer at its default size. Then comes the title in the shapeTitle style, padded only
 * horizontally, and finally a CellSpacer sized by that same padding value.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

object PillScreenComposables {
    /**
     * padding is read once so the title padding and trailing spacer stay equal; changing SpacingScale.c
     * here changes both.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        CellSpacer()
        val typography = TiendaTheme.typography
        val padding = SpacingScale.c
        Text(
            text = "Capsule",
            modifier = Modifier.padding(horizontal = padding),
            style = typography.shapeTitle
        )
        CellSpacer(
            size = padding
        )
    }
    /**
     * Repeats the Capsule layout with a different title, so the shared padding rule above applies
     * here too. Change both items together to keep the headings aligned.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        CellSpacer()
        val typography = TiendaTheme.typography
        val padding = SpacingScale.c
        Text(
            text = "Open right",
            modifier = Modifier.padding(horizontal = padding),
            style = typography.shapeTitle
        )
        CellSpacer(
            size = padding
        )
    }
}
