/*
 * Draws the sample text "Display M" in the theme's displayM style, padded equally on every side,
 * as one row of a typography sample list.
 */
package no.norsatix.tienda.feature.debug.design.styling

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

internal object TypographyDisplayM {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = "Display M",
            style = TiendaTheme.typography.displayM,
            modifier = Modifier.padding(all = SpacingScale.e),
        )
    }
}
