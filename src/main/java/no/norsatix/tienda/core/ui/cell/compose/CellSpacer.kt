/*
 * Adds vertical blank space between cells. The height defaults to size, which defaults to
 * spacingLarge, so CellSpacer(8.dp) is 8 dp tall.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.belretec.messenger.support.SpacingTokens

@Composable
fun CellSpacer(size: Dp = SpacingTokens.spacingLarge, height: Dp = size) {
    Spacer(modifier = Modifier.height(height))
}
