/*
 * Draws the recipe share icon from a fixed vector drawable, with its accessibility label read
 * through ResourceHelper and tinted with the theme's primary icon color.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
internal fun ShareIconContent(
    resourceHelper: ResourceHelper
) {
    // The label lookup is not wrapped in remember, so it runs again on every recomposition.
    Icon(
        painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_social_facebook)),
        contentDescription = resourceHelper.getString(R.string.recipe_share),
        tint = TiendaTheme.semanticColors.icon.primary
    )
}
