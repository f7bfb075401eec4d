package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions

/**
 * Props for a Pill component
 * @param text Label text of the pill
 * @param type Type of the pill
 * @param modifier Modifier for the pill
 * @param color Background color of the pill. Defaults to the background color of [type][KPillType.variant] if not provided
 * @param icon Icon to be displayed next to the text
 * @param contentDescription Content description of the pill. Defaults to [text]
 */
@Composable
fun KPill(
    text: String,
    type: KPillType,
    modifier: Modifier = Modifier,
    color: Color? = null,
    @DrawableRes icon: Int? = null,
    contentDescription: String = text,
) {
    // Both shapes use the full border radius, so the corners stay fully round whatever height the
    // size's padding and text give the pill.
    val shape = when (type.shape) {
        KPillShape.CAPSULE -> {
            RoundedCornerShape(
                size = TiendaDimensions.borderRadiusFull,
            )
        }

        // Start and end follow layout direction, so in right-to-left layouts the square side is on
        // the left.
        KPillShape.OPEN_RIGHT -> {
            RoundedCornerShape(
                topStart = TiendaDimensions.borderRadiusFull,
                bottomStart = TiendaDimensions.borderRadiusFull,
                bottomEnd = 0.dp,
                topEnd = 0.dp,
            )
        }
    }

    // An explicit color replaces only the background. Text and icon tint always come from the
    // variant.
    val backgroundColor = color ?: type.variant.backgroundColor

    // Background is applied before padding so it fills the padded area. wrapContentWidth keeps the
    // pill sized to its content.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .background(
                color = backgroundColor,
                shape = shape,
            )
            .padding(
                horizontal = type.size.horizontalPadding,
                vertical = type.size.verticalPadding,
            )
            .semantics(mergeDescendants = false) {
                // Without an explicit value this equals the label text. It is set on the row
                // without merging, so the child Text keeps its own semantics.
                this.contentDescription = contentDescription
            },
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon, spacedBy adds no gap, so the text sits flush against the start padding.
        icon?.let {
            Icon(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = null,
                tint = type.variant.textColor,
                modifier = Modifier.size(SpacingTokens.large),
            )
        }

        // A long label is cut with an ellipsis on one line, so the pill never grows taller.
        Text(
            text = text,
            style = type.size.getTextStyle().copy(type.variant.textColor),
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
