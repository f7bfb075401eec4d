/*
 * Draws a centered notice block on a colored background. The block stacks an optional tinted icon
 * loaded from a vector resource id, an optional heading and a required description in a column,
 * using theme colors and centered text.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.belretec.messenger.support.Spacing

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun CellNoticeMessage(
    icon: Int?,
    title: String?,
    description: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TiendaTheme.semanticColors.surface.primary,
    contentPadding: PaddingValues = PaddingValues(horizontal = Spacing.xxLarge, vertical = Spacing.large),
) {
    // Background is applied before padding, so the color covers the padded area; the default
    // padding is xxLarge horizontally and large vertically.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .padding(contentPadding)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // icon is a vector drawable resource id; a null skips the icon without reserving space for
        // it.
        if (icon != null) {
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = icon)),
                contentDescription = null,
                modifier = Modifier
                    .size(TiendaDimensions.iconNormal)
                    .align(Alignment.CenterHorizontally),
                tint = TiendaTheme.semanticColors.content.icon,
            )
        }
        // CellSpacer is called unconditionally, so it runs even when icon and title are both null.
        CellSpacer(Spacing.small)
        // Title and description replace the theme style's line height with fixed 24sp and 21sp
        // values and center their text.
        if (title != null) {
            Text(
                text = title,
                color = TiendaTheme.semanticColors.content.heading,
                style = TiendaTheme.typography.title.copy(
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
        }
        // The description always renders, even when empty, and sits xxSmall below whatever
        // precedes it.
        Text(
            text = description,
            modifier = Modifier.padding(top = Spacing.xxSmall),
            color = TiendaTheme.semanticColors.content.primary,
            style = TiendaTheme.typography.body.copy(
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
            ),
        )
    }
}
