package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.colors.TiendaCheckboxColors
import no.norsatix.tienda.core.common.ui.extensions.underCondition

/**
 * Tienda-styled checkbox component.
 *
 * This checkbox uses Tienda's theme colors, shapes, and typography to create a consistent
 * checkbox experience across the app. It handles both checked and unchecked states
 * and manages accessibility semantics.
 *
 * @param checked Initial checked state of the checkbox
 * @param modifier Modifier to be applied to the component
 * @param label Optional text label displayed next to the checkbox
 * @param subtitle Optional secondary text displayed below the checkbox
 * @param enabled Whether the checkbox is interactive
 * @param iconRes Resource ID for the icon to display when checked
 * @param iconSize Size of the icon when displayed
 * @param contentDescription Accessibility description for the checkbox
 * @param colors Color scheme for different states of the checkbox
 * @param onCheckedChange Optional callback when the checked state changes
 */
@Composable
fun KCheckBox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    label: String? = null,
    subtitle: String? = null,
    enabled: Boolean = true,
    // Resource id of the default checkmark drawable
    @DrawableRes iconRes: Int = 2131231011,
    iconSize: Dp = TiendaDimensions.iconSmall,
    contentDescription: String? = null,
    colors: TiendaCheckboxColors = TiendaCheckboxColors(),
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // The checked value seeds local state, and a different checked argument seeds it again, so
    // the box follows the caller's value.
    var state by remember(checked) { mutableStateOf(checked) }
    val toggleState = if (state) ToggleableState.On else ToggleableState.Off

    // A checkbox without a callback never becomes clickable, even when enabled is true, so it
    // stays read-only.
    val enabledClickable = enabled && onCheckedChange != null

    val shape = RoundedCornerShape(SpacingTokens.small)

    val hasSubtitle = !subtitle.isNullOrBlank()

    Column(
        modifier = modifier
            .underCondition(enabledClickable) {
                // Remembered inside the conditional block, so the source exists only while the box
                // is clickable and is recreated when it becomes clickable again.
                val interactionSource = remember { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        state = !state
                        onCheckedChange?.invoke(state)
                    }
                )
            }
            .semantics(mergeDescendants = true) {
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,

        ) {
            val boxColor = colors.boxColor(enabled, toggleState).value
            // With a subtitle present the border ignores the enabled and toggle state and always
            // uses the highlight color.
            val borderColor = if (hasSubtitle) {
                TiendaTheme.semanticColors.border.highlight
            } else colors.borderColor(enabled, toggleState).value

            // With a subtitle the border is 2 dp, otherwise 1 dp.
            val borderWidth = if (hasSubtitle) 2.dp else 1.dp
            Box(
                modifier = Modifier
                    .clip(shape)
                    .size(iconSize)
                    .background(
                        color = boxColor, shape = RectangleShape
                    )
                    .border(borderWidth, borderColor, shape),
                contentAlignment = Alignment.Center
            ) {
                // The icon is shown only while checked; an unchecked box draws no icon at all.
                if (state) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        tint = colors.checkmarkColor(toggleState).value,
                    )
                }
            }

            // Blank labels are treated like null, so no spacer or empty text is laid out.
            if (!label.isNullOrBlank()) {
                Spacer(Modifier.width(SpacingTokens.labelSpacing))
                Text(
                    text = label, style = TiendaTheme.typography.bodyMedium.copy(
                        color = if (hasSubtitle) TiendaTheme.semanticColors.text.highlight else TiendaTheme.semanticColors.text.primary
                    )
                )
            }
        }
        // The subtitle sits under the whole row, not only under the label, and uses the same blank
        // test as hasSubtitle.
        if (!subtitle.isNullOrBlank()) {
            Spacer(Modifier.height(SpacingTokens.subtitleSpacing))
            Text(
                text = subtitle, style = TiendaTheme.typography.bodyMedium.copy(
                    color = TiendaTheme.semanticColors.text.highlight
                )
            )
        }
    }
}
