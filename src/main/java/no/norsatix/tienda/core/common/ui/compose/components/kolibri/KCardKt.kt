/*
 * Renders a themed card whose look is chosen by a CardType value. KCard first asks two private
 * helpers for container colors and elevation keyed on that type, then branches. ELEVATED and
 * FILLED go to a Material3 Card, and the two bordered types go to an OutlinedCard with a solid
 * theme border. DASHED goes to a private box that paints a dashed outline behind its content and
 * ignores the colors and elevation. All colors come from TiendaTheme, so every function here must
 * run inside composition.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.belretec.messenger.support.ShapeRadii
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Card whose border is drawn as a dashed rounded rectangle behind the content.
 */
@Composable
private fun DashedCard(radius: Dp, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Read once during composition and captured by the draw lambda, because the theme cannot be
    // read inside onDraw.
    val borderColor = TiendaTheme.semanticColors.border.primary

    Box(
        modifier = modifier
            .fillMaxWidth(fraction = 1f)
    ) {
        // Canvas draws in pixels, so the 2dp width is converted with the current density, giving
        // 6px at density 3.
        val strokeWidth = with(LocalDensity.current) { 2.dp.toPx() }
        // The intervals are raw pixels, not dp: 10px dash, 10px gap. The pattern therefore looks
        // shorter on denser screens.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(10f, 10f),
            phase = 0f
        )
        // A Stroke is centred on the rectangle's edge, so with a 2dp width about 1dp falls outside
        // the Box bounds.
        val stroke = Stroke(width = strokeWidth, pathEffect = pathEffect)

        // matchParentSize sizes the Canvas to the Box after the Column is measured, so the outline
        // wraps the content. Declaring it first draws it underneath.
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = {
                drawRoundRect(
                    color = borderColor,
                    style = stroke,
                    cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
                )
            }
        )

        // Adds no padding or background, so content sits directly against the dashed line and the
        // card stays transparent.
        Column(
            modifier = Modifier,
        ) {
            content()
        }
    }
}

/**
 * Composable function for rendering a card with customizable options.
 *
 * @param modifier The modifier applied to the card.
 * @param type The type of the card (default: [CardType.FILL_WITH_BORDER]).
 * @param radius The corner radius of the card.
 * @param highlighted Whether the card should have a highlighted style.
 * @param content The content function for the card.
 */
@Composable
fun KCard(
    modifier: Modifier = Modifier,
    type: CardType = CardType.FILL_WITH_BORDER,
    radius: Dp = ShapeRadii.b,
    highlighted: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Both values are computed for every type, even though the DASHED branch below uses neither.
    val elevation = getCardElevation(cardType = type)
    val cardColors = getCardColors(cardType = type)

    when (type) {
        CardType.ELEVATED, CardType.FILLED -> {
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(radius),
                colors = cardColors,
                elevation = elevation,
                content = content
            )
        }

        // The highlighted flag is read only here, swapping the border color. It has no effect on
        // the other types.
        CardType.FILL_WITH_BORDER, CardType.NO_FILL_WITH_BORDER -> {
            OutlinedCard(
                modifier = modifier,
                shape = RoundedCornerShape(radius),
                colors = cardColors,
                elevation = elevation,
                border = BorderStroke(
                    width = TiendaDimensions.stroke,
                    color = if (highlighted) TiendaTheme.semanticColors.border.highlight
                    else TiendaTheme.semanticColors.border.primary
                ),
                content = content
            )
        }

        // The dashed path gets only modifier, radius and content, and fills the available width
        // through DashedCard.
        CardType.DASHED -> {
            DashedCard(
                modifier = modifier,
                radius = radius,
                content = content
            )
        }
    }
}

@Composable
private fun getCardColors(cardType: CardType): CardColors {
    // Exhaustive over CardType because the when is used as a return value, so adding a type forces
    // a choice here.
    return when (cardType) {
        CardType.ELEVATED, CardType.FILL_WITH_BORDER -> {
            CardDefaults.cardColors(
                containerColor = TiendaTheme.semanticColors.background.primary
            )

        }

        CardType.FILLED -> {
            CardDefaults.cardColors(
                containerColor = TiendaTheme.semanticColors.background.secondary
            )

        }

        // Both transparent types show whatever lies behind the card. For DASHED this value is
        // unused by KCard.
        CardType.NO_FILL_WITH_BORDER, CardType.DASHED -> {
            CardDefaults.cardColors(
                containerColor = Color.Transparent
            )
        }
    }
}

@Composable
private fun getCardElevation(cardType: CardType): CardElevation {
    // Only ELEVATED gets a raised default elevation. Every other type falls back to the Material3
    // default elevation.
    return when (cardType) {
        CardType.ELEVATED -> CardDefaults.cardElevation(
            defaultElevation = TiendaDimensions.elevationSmall
        )

        else -> CardDefaults.cardElevation()

    }
}
