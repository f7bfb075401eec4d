/*
 * Draws a heart icon from a vector drawable resource id, tinted with the theme's primary icon
 * color.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
internal fun HeartIconContent(
    heartIcon: Int,
    heartContentDescription: String
) {
    // heartIcon must be a vector drawable resource id, because vectorResource loads it as an
    // ImageVector.
    Icon(
        painter = rememberVectorPainter(ImageVector.vectorResource(heartIcon)),
        contentDescription = heartContentDescription,
        tint = TiendaTheme.semanticColors.icon.primary
    )
}
