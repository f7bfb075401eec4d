/*
 * Draws one list row: a filled circle marker on the left, vertically centred, with the item's
 * title filling the remaining width. Dot items get a small accent-coloured dot; every other type
 * gets a larger surface-coloured circle, and Numeric items print their number inside it. Insets,
 * colour, marker size and text gap all switch on whether the type is Dot.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun BulletPoint(
    item: BulletPointItem,
    modifier: Modifier = Modifier,
) {
    // Dot rows use a fixed 36dp start inset; every other type uses the xxLarge spacing token.
    val containerModifier = modifier
        .fillMaxWidth()
        .padding(
            start = if (item.type is BulletPointItem.Type.Dot) 36.dp else SpacingTokens.xxLarge,
            top = SpacingTokens.small,
            end = SpacingTokens.xxLarge,
            bottom = SpacingTokens.large,
        )

    val dotColor = if (item.type is BulletPointItem.Type.Dot) {
        TiendaTheme.semanticColors.accent.primary
    } else {
        TiendaTheme.semanticColors.surface.secondary
    }

    // Non-Dot markers use the small icon size so that a number can sit inside the circle.
    val dotSize = if (item.type is BulletPointItem.Type.Dot) {
        5.dp
    } else {
        TiendaDimensions.iconSmall
    }

    ConstraintLayout(modifier = containerModifier) {
        val (bullet, title) = createRefs()

        val bulletModifier = Modifier
            .background(dotColor, CircleShape)

        Box(
            modifier = bulletModifier.constrainAs(ref = bullet) {
                // Linking both top and bottom to the parent centres the marker on the row, whose
                // height is set by the title's wrapped line count.
                top.linkTo(anchor = parent.top)
                bottom.linkTo(anchor = parent.bottom)
                start.linkTo(anchor = parent.start)
            }.size(dotSize),
            contentAlignment = Alignment.Center,
        ) {
            // The `is` check smart-casts item.type, which is what makes `number` readable here.
            if (item.type is BulletPointItem.Type.Numeric) {
                Text(
                    text = item.type.number,
                    style = TiendaTheme.typography.label,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }

        Text(text = item.title, style = TiendaTheme.typography.body, modifier = Modifier.constrainAs(ref = title) {
            top.linkTo(anchor = parent.top)
            bottom.linkTo(anchor = parent.bottom)
            start.linkTo(anchor = bullet.end)
            end.linkTo(anchor = parent.end)
            // fillToConstraints sizes the text to the space between the marker's end and the
            // parent's end, so a long title wraps instead of running past the row.
            width = Dimension.fillToConstraints
        }.padding(
            start = if (item.type is BulletPointItem.Type.Dot) SpacingTokens.medium else SpacingTokens.large,
            end = SpacingTokens.large,
        ))
    }
}
