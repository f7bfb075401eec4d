/*
 * Draws a bordered minus/value/plus counter and reports each accepted step to the caller through
 * valueChanged. The shown number comes from a local int state that is seeded from value. Both
 * buttons change that state only inside the min and max bounds, then pass the new number on. The
 * private divider fills the row height, which is fixed to its tallest child.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.RectangleShape
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.AddButtonSize
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.repeatingClickable

@Composable
fun Stepper(
    modifier: Modifier = Modifier,
    value: Int = 0,
    minValue: Int = Int.MIN_VALUE,
    maxValue: Int = Int.MAX_VALUE,
    valueChanged: (Int) -> Unit = {},
) {
    // Keyed on value, so the state is re-created whenever the caller passes a different number.
    // Between such changes it keeps local taps: with value 3, one minus tap shows 2 and reports 2,
    // and it keeps showing 2 while the caller still passes 3.
    val selected = remember(value) { mutableIntStateOf(value) }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(TiendaTheme.components.a.a),
        color = TiendaTheme.semanticColors.a.b,
        contentColor = TiendaTheme.semanticColors.a.b,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(TiendaDimensions.stroke, TiendaTheme.semanticColors.h.a),
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child, so the dividers'
        // fillMaxHeight matches the buttons rather than the parent's height limit.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val minusButtonInteractionSource = remember { MutableInteractionSource() }
            // The strict check stops at the bound and never underflows. With minValue 0 and the
            // count at 1, one step gives 0, and a further step does nothing and reports nothing.
            fun decrement() {
                if (minValue < selected.intValue) {
                    selected.intValue--
                    valueChanged(selected.intValue)
                }
            }
            // The empty clickable shares the interaction source given to repeatingClickable, so
            // its presses go into that source; indication null means no ripple is drawn.
            Box(
                modifier = Modifier
                    .padding(SpacingScale.b)
                    .repeatingClickable(minusButtonInteractionSource) { decrement() }
                    .clickable(
                        interactionSource = minusButtonInteractionSource,
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(id = 2131231349)),
                    contentDescription = "",
                    modifier = Modifier.size(AddButtonSize.Medium.iconSize),
                    tint = TiendaTheme.semanticColors.d.a,
                )
            }
            VerticalDivider()
            // The minimum width keeps a one-digit count from being narrower than an icon.
            Text(
                text = selected.intValue.toString(),
                modifier = Modifier
                    .padding(horizontal = SpacingScale.b)
                    .defaultMinSize(minWidth = AddButtonSize.Medium.iconSize),
                color = TiendaTheme.semanticColors.d.a,
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.q,
            )
            VerticalDivider()

            val plusButtonInteractionSource = remember { MutableInteractionSource() }
            // Same guard as decrement, mirrored. If value starts above maxValue, increments are
            // ignored while decrements still go through.
            fun increment() {
                if (selected.intValue < maxValue) {
                    selected.intValue++
                    valueChanged(selected.intValue)
                }
            }
            Box(
                modifier = Modifier
                    .padding(SpacingScale.b)
                    .repeatingClickable(plusButtonInteractionSource) { increment() }
                    .clickable(
                        interactionSource = plusButtonInteractionSource,
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(id = 2131230927)),
                    contentDescription = "",
                    modifier = Modifier.size(AddButtonSize.Medium.iconSize),
                    tint = TiendaTheme.semanticColors.d.a,
                )
            }
        }
    }
}

/**
 * A one-pixel-wide bar in the border color, as tall as the row allows.
 */
@Composable
private fun VerticalDivider() {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(1.dp)
            .background(TiendaTheme.semanticColors.h.a, RectangleShape),
    )
}
