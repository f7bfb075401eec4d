/*
 * Picks the horizontal padding for editorial content from the current window width class. Compact
 * gets SpacingTokens.medium, and every other class gets SpacingTokens.huge.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass

@Composable
fun getHorizontalPadding(): Dp {
    // Reading the composition local makes callers recompose with the new padding when the width
    // class changes.
    return if (LocalWindowSizeClass.current.widthSizeClass == WindowWidthSizeClass.Compact) {
        SpacingTokens.medium
    } else {
        SpacingTokens.huge
    }
}
