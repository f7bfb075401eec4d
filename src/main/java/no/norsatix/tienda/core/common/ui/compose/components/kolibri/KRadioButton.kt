/*
 * Draws a radio-button row in Compose: a selectable Row holds a custom-drawn circular icon
 * followed by an optional caption, title and subtitle. The caller owns the selection state,
 * passing it in as selected and receiving requested changes through onSelectionChange, which both
 * the row and the inner icon button are given. Colors come from TiendaTheme's semantic scheme and
 * are handed to a private DrawScope function that paints the ring, the disabled background and the
 * selected dot on a Canvas filling the 32 dp icon button.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconToggleButton
import com.belretec.messenger.support.SemanticColorScheme
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun KRadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier.padding(SpacingTokens.containerPadding),
    title: String? = null,
    subtitle: String? = null,
    caption: String? = null,
    enabled: Boolean = true,
    multilineTitle: Boolean = false,
    onSelectionChange: (Boolean) -> Unit,
) {
    // selectable comes before the caller's modifier, so the default container padding lies inside
    // the clickable area. A click reports the negation of the current state, so selected=true
    // sends false, and Role.RadioButton tells accessibility services what the row is.
    Row(
        modifier = Modifier
            .selectable(
                selected = selected,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = { onSelectionChange(!selected) },
            )
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is placed first, and the texts follow it in the same vertically centred row.
        KRadioButtonIcon(
            isSelected = selected,
            onSelectionChange = onSelectionChange,
            isEnabled = enabled,
        )

        KRadioButtonContent(
            title = title,
            subtitle = subtitle,
            caption = caption,
            multilineTitle = multilineTitle,
        )
    }
}

@Composable
fun KRadioButtonContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    caption: String? = null,
    multilineTitle: Boolean = false,
) {
    TiendaTheme.let { theme ->
        key(title) {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null or blank caption is skipped entirely, including its leading spacer.
                caption?.takeIf { it.isNotBlank() }?.let {
                    Spacer(modifier = Modifier.width(SpacingTokens.contentSpacing))
                    Text(
                        text = it,
                        style = theme.typography.caption,
                    )
                }

                // The column appears only if title or subtitle has visible text, but inside it
                // each one is shown whenever it is non-null, so title="" with subtitle="x" still
                // adds an empty title row.
                if (!title.isNullOrBlank() || !subtitle.isNullOrBlank()) {
                    Column(
                        modifier = Modifier.padding(start = SpacingTokens.contentSpacing),
                    ) {
                        title?.let {
                            Row {
                                // The title ellipsizes after 3 lines when multilineTitle is set
                                // and after 1 line otherwise, while the subtitle is always limited
                                // to one line.
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = title,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = if (multilineTitle) 3 else 1,
                                    style = theme.typography.title.copy(color = theme.semanticColors.text.primary),
                                )
                            }
                        }

                        subtitle?.let {
                            Row {
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = subtitle,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = theme.typography.subtitle.copy(color = theme.semanticColors.text.secondary),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun KRadioButtonIcon(
    isSelected: Boolean,
    onSelectionChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    val colors = TiendaTheme.semanticColors

    // remember keyed on onSelectionChange keeps the same wrapper lambda across recompositions
    // until the callback itself changes.
    val onClick = remember(onSelectionChange) { { selected: Boolean -> onSelectionChange(selected) } }

    // The arguments are passed by position, and the size modifier fixes the button at 32 dp
    // square.
    IconToggleButton(
        isSelected,
        onClick,
        modifier.size(32.dp),
        false,
        IconButtonDefaults.iconToggleButtonColors(),
        null,
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
        ) {
            drawRadioIcon(isSelected, isEnabled, colors)
        }
    }
}

/**
 * The radius is half the shorter side, for example 16 dp in a 32 dp square. The 1 dp ring is drawn
 * at radius minus half the stroke so its outer edge lies on the bounds.
 */
private fun DrawScope.drawRadioIcon(selected: Boolean, enabled: Boolean, theme: SemanticColorScheme) {
    val stroke = 1.dp.toPx()
    val radius = this.size.minDimension / 2
    // The muted fill is drawn before the ring so the ring stays on top of it.
    if (!enabled) {
        drawCircle(color = theme.surface.muted, radius = radius)
    }

    drawCircle(
        color = if (enabled) theme.border.primary else theme.border.disabled,
        radius = radius - stroke / 2,
        style = Stroke(width = stroke),
    )

    // The dot uses 0.625 of the outer radius, for example 10 dp inside a 16 dp radius.
    if (selected) {
        drawCircle(
            color = if (enabled) theme.fill.primary else theme.fill.disabled,
            radius = radius * 0.625f,
        )
    }
}
