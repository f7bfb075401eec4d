/*
 * Renders the cart's free-delivery progress cell: a description row, optionally with an info icon,
 * above a row of progress bar segments that each end in a check mark.
 * FreeDeliveryThresholdProgress reads the step count, current step index and percentage from the
 * FeeProgressBarUi and picks the text color. It then passes these values down to
 * DeliveryThresholdText and AnimatedProgressBar. AnimatedProgressBar spreads the progress over one
 * LinearProgressIndicatorWithTick per step: earlier segments are full, the current one is partly
 * filled and later ones are empty. Every color and fill change animates over 500 ms.
 */
package no.norsatix.tienda.feature.cart.ui.cell

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belretec.messenger.ofs.CartFeeConditionsModalDestination
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.cart.model.ConditionsUi
import no.norsatix.tienda.feature.cart.model.FeeProgressBarUi
import org.koin.compose.koinInject

/**
 * Draws totalSteps + 1 equal-width segments. Callers pass the last index rather than the count, so
 * the number of segments matches the model's step count. Every segment gets the same accessibility
 * description.
 */
@Suppress("LongMethod")
@Composable
private fun AnimatedProgressBar(
    backgroundColor: Color,
    progressColor: Color,
    progress: Float,
    currentStep: Int,
    totalSteps: Int,
    helper: ResourceHelper,
) {
    val accessibilityPercentValue = helper.getString(R.string.cart_delivery_fee_exemption_progress_percent_accessibility)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
    ) {
        repeat(times = totalSteps + 1) { currentIteration ->
            val progressForStep = if (currentIteration == currentStep) {
                progress
            } else if (currentIteration < currentStep) {
                1.0f
            } else {
                0.0f
            }

            // The parameter named backgroundColor becomes the fill color. progressColor is used by
            // the segment only to tint its check icon while the segment is not full.
            LinearProgressIndicatorWithTick(
                progress = progressForStep,
                color = backgroundColor,
                trackColor = progressColor,
                contentDescription = accessibilityPercentValue,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Shows the description text taking all free width. Only when conditions is non-null, it adds an
 * info icon that opens the fee conditions modal with the condition's title and description.
 */
@Composable
private fun DeliveryThresholdText(
    color: Color,
    text: String,
    conditions: ConditionsUi?,
    helper: ResourceHelper,
    navigator: DestinationsNavigator,
) {
    val tintColor = TiendaTheme.semanticColors.d.a
    Row(
        modifier = Modifier
            .padding(bottom = SpacingScale.c)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = color,
            style = TiendaTheme.typography.r,
        )
        conditions?.let {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_round_info_outline_16),
                contentDescription = helper.getString(R.string.accessibility_info),
                modifier = Modifier.clickable(
                    onClick = {
                        navigator.navigate(CartFeeConditionsModalDestination(it.title, it.description, true), null, null)
                    },
                ),
                tint = tintColor,
            )
        }
    }
}

/**
 * Public entry point; helper is resolved through Koin unless a caller supplies one.
 */
@Composable
fun FreeDeliveryThresholdProgress(
    feeProgressBar: FeeProgressBarUi,
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    helper: ResourceHelper = koinInject(),
) {
    val progressPercentage = feeProgressBar.progressBar.percentage
    // Converts the count to the last step index, so a model with 3 steps gives totalSteps 2 and
    // segment indices 0, 1 and 2.
    val totalSteps = feeProgressBar.progressBar.totalNumberOfSteps.minus(1)
    val currentStep = feeProgressBar.progressBar.currentStepIndex

    // The text switches to the completion color only when the last segment is full, for example
    // currentStep 2 of totalSteps 2 with percentage 1.0. The check is exact float equality, so
    // 0.999 keeps the default color.
    val textColor by animateColorAsState(
        targetValue = if (progressPercentage == 1.0f && currentStep == totalSteps) {
            TiendaTheme.semanticColors.d.g
        } else {
            TiendaTheme.semanticColors.d.a
        },
        animationSpec = tween(durationMillis = 500),
        label = "",
    )

    // The track and fill colors have fixed targets, so they animate only when the theme values
    // themselves change.
    val trackColor by animateColorAsState(
        targetValue = TiendaTheme.semanticColors.b.f,
        animationSpec = tween(durationMillis = 500),
        label = "",
    )
    val progressColor by animateColorAsState(
        targetValue = TiendaTheme.semanticColors.b.D,
        animationSpec = tween(durationMillis = 500),
        label = "",
    )

    Column(
        modifier = modifier,
    ) {
        DeliveryThresholdText(
            color = textColor,
            text = feeProgressBar.description,
            conditions = feeProgressBar.conditions,
            helper = helper,
            navigator = navigator,
        )
        // The colors cross over here: the fill color goes in as backgroundColor and the track
        // color goes in as progressColor.
        AnimatedProgressBar(
            backgroundColor = progressColor,
            progressColor = trackColor,
            progress = progressPercentage,
            currentStep = currentStep,
            totalSteps = totalSteps,
            helper = helper,
        )
    }
}

/**
 * Draws one animated bar segment with a 12 dp check icon laid over its right end.
 */
@Composable
fun LinearProgressIndicatorWithTick(
    progress: Float,
    color: Color,
    trackColor: Color,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    val progressAnimation: Float by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 500),
        label = "",
    )
    // CenterEnd alignment puts the icon at the right edge, over the 10 dp of end padding the
    // indicator leaves free.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The track color here comes straight from the theme rather than from the trackColor
        // parameter, and the empty lambda stops the stop indicator from being drawn.
        LinearProgressIndicator(
            progress = { progressAnimation },
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 10.dp)
                .semantics { this.contentDescription = contentDescription },
            color = color,
            trackColor = TiendaTheme.semanticColors.b.f,
            strokeCap = StrokeCap.Butt,
            // Negative gap keeps the indicator and the track joined
            gapSize = -SpacingScale.b,
            drawStopIndicator = {},
        )
        Icon(
            modifier = Modifier
                .size(12.dp),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_check_12),
            tint = if (progress == 1F) {
                color
            } else {
                trackColor
            },
            contentDescription = null,
        )
    }
}
