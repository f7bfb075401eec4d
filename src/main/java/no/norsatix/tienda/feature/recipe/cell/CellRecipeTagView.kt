/*
 * Builds one tag row from a RecipeTagUiItem, styled with TiendaTheme's colors and typography and
 * the shared SpacingScale, and loads the optional icon through the Coil loader held by the app's
 * ImageLoader.
 */
package no.norsatix.tienda.feature.recipe.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import coil.compose.AsyncImage
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.feature.recipe.model.RecipeTagUiItem

/**
 * One recipe tag as a full-width row: the tag's icon (when it has one) tinted like the text, then
 * its title. The whole row is clickable.
 */
@Composable
fun RecipeTagListItem(
    item: RecipeTagUiItem,
    imageLoader: ImageLoader,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme is read once into a local so the background, icon tint and text color below come
    // from the same source.
    val theme = TiendaTheme
    // Modifier order matters: background is drawn first, so the ripple shows over it, and padding
    // comes after clickableRipple, so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(theme.semanticColors.a.a, RectangleShape)
            .clickableRipple(onClick = onClick)
            .padding(SpacingScale.e, SpacingScale.d),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null iconUrl adds neither the image nor its end padding, so the title then starts at
        // the row's leading padding.
        item.iconUrl?.let { iconUrl ->
            AsyncImage(
                model = iconUrl,
                contentDescription = "",
                imageLoader = imageLoader.coilImageLoader,
                modifier = Modifier
                    .padding(end = SpacingScale.e)
                    .size(TiendaDimensions.iconSmall),
                colorFilter = ColorFilter.tint(theme.semanticColors.d.a),
            )
        }
        // The text uses the same semantic color as the icon tint, so icon and title match.
        Text(
            item.title,
            color = theme.semanticColors.d.a,
            style = theme.typography.p,
        )
    }
}
