/*
 * Renders a list header block as a vertical column: a row holding an optional icon, the title and,
 * for navigable items, a trailing arrow, followed by an optional description line. The item's
 * hasCardBackground flag picks the shadow and the default background. Its navigation event drives
 * both the click handler on the column and the arrow in the row. Clicks are forwarded to the
 * onEvent callback, which does nothing by default, and images come through an ImageLoader taken
 * from Koin unless one is passed in.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

import org.koin.compose.koinInject

@Composable
fun ListHeader(
    item: BlockItemUi.ListHeaderUi,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    textAlign: TextAlign = TextAlign.Start,
    titleTextStyle: TextStyle = TiendaTheme.typography.headlineSmall,
    imageLoader: ImageLoader = koinInject(),
    onEvent: (UiEvent) -> Unit = {},
) {
    // Description style is bodyMedium recolored with the subtle typography color, the same color
    // used to tint the arrow.
    val descStyle = TiendaTheme.typography.bodyMedium.copy(color = TiendaTheme.semanticColors.typography.subtle)
    // Modifier order matters here: the shadow and click handler come before background and
    // padding, so the clickable area covers the whole padded background. The background falls back
    // by flag: with backgroundColor null, hasCardBackground true gives card.bottom and false gives
    // card.top.
    Column(
        modifier = modifier
            .underCondition(
                condition = item.hasCardBackground,
                modifier = { verticalShadow(shadow = ComposeShadow.Top) },
            )
            .underCondition(
                condition = item.navigation != null,
                modifier = {
                    clickable { item.navigation?.let { onEvent(it) } }
                },
            )
            .background(backgroundColor ?: if (item.hasCardBackground) TiendaTheme.semanticColors.card.bottom else TiendaTheme.semanticColors.card.top, RectangleShape)
            .padding(
                start = SpacingTokens.horizontalPadding,
                top = SpacingTokens.topPadding,
                end = SpacingTokens.horizontalPadding,
                bottom = SpacingTokens.bottomPadding,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = SpacingTokens.bottomPadding),
        ) {
            // Copied into a local so the null check below can smart-cast it; a property read
            // directly cannot be smart-cast if it is declared in another module or has a custom
            // getter.
            val icon = item.icon
            if (icon != null) {
                Icon(
                    painter = icon.imageUi.getImage(imageLoader),
                    contentDescription = null,
                    modifier = Modifier.size(TiendaDimensions.iconToolbar),
                    tint = icon.variant.getTintColor(),
                )
                Spacer(Modifier.width(SpacingTokens.iconSpacing))
            }
            // Blank titles, such as an empty or whitespace-only string, emit no Text, which leaves
            // only the icon and arrow in the row.
            if (item.title.isNotBlank()) {
                Text(
                    text = item.title,
                    textAlign = textAlign,
                    style = titleTextStyle,
                )
            }
            // The arrow is shown whenever navigation is non-null. The event itself is delivered
            // only through the column's click handler above, not by this icon.
            item.navigation?.let {
                Spacer(Modifier.width(SpacingTokens.iconSpacing))
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_action_arrow_right)),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = TiendaTheme.semanticColors.typography.subtle,
                )
            }
        }
        // A blank description is skipped, but the title row keeps its bottom padding either way.
        if (item.description.isNotBlank()) {
            Text(
                text = item.description,
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign,
                style = descStyle,
            )
        }
    }
}
