/*
 * Builds themed tooltips on top of the Balloon library. rememberKTooltipBuilder reads tooltip
 * colors, typography and the font resolver from the current composition. It configures a
 * Balloon.Builder once, lets the caller adjust it, and wraps it in a KTooltipBuilder. KTooltip
 * then hands that builder to the Balloon composable, so a builder must come from
 * rememberKTooltipBuilder before KTooltip can use it.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.SpacingTokens
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setTextColor
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Unwraps the builder for Balloon, and the content lambda receives the BalloonWindow that Balloon
 * supplies.
 */
@Composable
fun KTooltip(builder: KTooltipBuilder, modifier: Modifier = Modifier, content: @Composable (BalloonWindow) -> Unit) {
    Balloon(
        modifier = modifier,
        builder = builder.builder,
        content = content
    )
}

@Composable
fun rememberKTooltipBuilder(
    text: String,
    yOffset: Dp = SpacingTokens.margin,
    configure: (Balloon.Builder.() -> Unit)? = null,
): KTooltipBuilder {
    val context = LocalContext.current
    val fontResolver = LocalFontFamilyResolver.current
    val bgColor = TiendaTheme.semanticColors.background.tooltip
    val textColor = TiendaTheme.semanticColors.text.tooltip
    val labelStyle = TiendaTheme.typography.tooltip

    // Keyed only on the resolver, so the font is resolved again only when the resolver changes. A
    // null weight, style or synthesis falls back to Normal, Normal and All.
    val typeface = remember(fontResolver) {
        fontResolver.resolve(
            labelStyle.fontFamily,
            labelStyle.fontWeight ?: FontWeight.Normal,
            labelStyle.fontStyle ?: FontStyle.Normal,
            labelStyle.fontSynthesis ?: FontSynthesis.All,
        )
    }.value as Typeface
    // Having no keys, this builder is made once per composition, so later changes to text, colors,
    // yOffset or configure are not applied.
    val tooltipBuilder = remember {
        val balloonBuilder = Balloon.Builder(context).apply {
            setText(text)
            setTextColor(textColor)
            setTextSize(labelStyle.fontSize.value)
            setTextTypeface(typeface)
            setCornerRadius(TiendaDimensions.cornerRadiusSmall.value)
            setArrowSize(18)
            // A ratio of 0.5 centers the arrow along the balloon's edge.
            setArrowPosition(0.5f)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)

            // Int.MIN_VALUE makes the balloon wrap its content
            setWidth(Int.MIN_VALUE)
            setHeight(Int.MIN_VALUE)

            // The same value pads all four sides, and toInt truncates it, so 12.5 becomes 12.
            val paddingHorizontal = SpacingTokens.padding
            setPaddingTop(paddingHorizontal.value.toInt())
            setPaddingBottom(paddingHorizontal.value.toInt())
            setPaddingLeft(paddingHorizontal.value.toInt())
            setPaddingRight(paddingHorizontal.value.toInt())
            // The yOffset parameter sets the horizontal margin and is truncated the same way.
            setMarginHorizontal(yOffset.value.toInt())
            setBackgroundColor(bgColor)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
            setDismissWhenClicked(true)
        }

        // Runs after every default is set, so configure can override any of them.
        configure?.invoke(balloonBuilder)

        KTooltipBuilder(balloonBuilder)
    }

    return tooltipBuilder
}
