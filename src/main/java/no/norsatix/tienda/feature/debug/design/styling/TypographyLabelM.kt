/*
 * Draws the sample text "Label M" in the theme's labelM style, padded on every side, as one row of
 * a typography sample list.
 */
package no.norsatix.tienda.feature.debug.design.styling

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

internal object TypographyLabelM {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The padding value is passed by position here, which resolves to the same all-sides
        // padding overload that the named all argument uses elsewhere.
        Text(
            text = "Label M",
            style = TiendaTheme.typography.labelM,
            modifier = Modifier.padding(SpacingScale.e),
        )
    }
}
