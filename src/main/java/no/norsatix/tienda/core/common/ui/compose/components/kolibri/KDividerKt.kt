/*
 * Draws a divider in one of two styles. The DividerColor is first mapped to a theme color. DASHED
 * uses the dotted-line divider, and every other type uses the Material Divider.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Divider
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDottedLineDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun KDivider(
    modifier: Modifier = Modifier,
    type: DividerType = DividerType.DEFAULT,
    color: DividerColor = DividerColor.SUBDUED,
) {
    val dividerColor = setDividerColor(color)

    when (type) {
        DividerType.DASHED -> {
            TiendaDottedLineDivider(modifier, color = dividerColor)
        }

        else -> {
            Divider(modifier = modifier, color = dividerColor)
        }
    }
}

/**
 * This is a lookup with no side effects. Because the when is an expression with no else branch,
 * any new DividerColor entry needs its own branch here.
 */
@Composable
private fun setDividerColor(
    color: DividerColor,
): Color = when (color) {
    DividerColor.DEFAULT -> TiendaTheme.semanticColors.divider.default
    DividerColor.SUBDUED -> TiendaTheme.semanticColors.divider.subdued
}
