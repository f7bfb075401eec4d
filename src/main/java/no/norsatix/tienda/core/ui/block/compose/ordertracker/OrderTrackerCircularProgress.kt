/*
 * Draws a circular status badge for one order-tracker step from an OrderTrackProgressUi. An outer
 * disc is clipped to a circle, OrderTrackerProgressCircle is drawn over it, and a smaller inner
 * disc is stacked on top. The inner disc holds either AnimatedLoadingDots or a tinted icon. The
 * Error status changes the colors of both discs, drops the progress circle and enlarges the icon.
 */
package no.norsatix.tienda.core.ui.block.compose.ordertracker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.ordertracker.OrderTrackProgressUi
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus.Checked
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus.Error
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus.Loading
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus.ProgressIconStatus

@Composable
internal fun OrderTrackerCircularProgress(
    progress: OrderTrackProgressUi,
    modifier: Modifier = Modifier,
) {
    val status = progress.status
    // Error paints the outer disc in the variant color. Every other status uses the theme color,
    // with the progress circle drawn over it.
    val outerColor = when (status) {
        is Error -> progress.variant.getColor()
        else -> TiendaTheme.semanticColors.h.d
    }
    Box(
        modifier = modifier
            .size(PROGRESS_BAR_DIAMETER)
            .clip(CircleShape)
            .background(outerColor),
        contentAlignment = Alignment.Center,
    ) {
        val innerColor = when (status) {
            is Error -> progress.variant.getColor()
            else -> TiendaTheme.semanticColors.b.a
        }
        // Error skips the progress circle, so both discs share the variant color and the badge
        // reads as one solid disc.
        if (status !is Error) {
            OrderTrackerProgressCircle(progress)
        }
        // Because this disc is drawn after the progress circle, it covers the circle's center.
        // Only what lies outside INNER_CIRCLE_DIAMETER stays visible.
        Box(
            modifier = Modifier
                .size(INNER_CIRCLE_DIAMETER)
                .clip(CircleShape)
                .background(innerColor),
            contentAlignment = Alignment.Center,
        ) {
            // Error icons fill the whole inner disc, while other icons shrink by
            // OUTER_CIRCLE_THICKNESS to leave a margin.
            val iconSize = when (status) {
                is Error -> INNER_CIRCLE_DIAMETER
                else -> (INNER_CIRCLE_DIAMETER - OUTER_CIRCLE_THICKNESS)
            }
            when (status) {
                is Loading -> AnimatedLoadingDots()
                is ProgressIconStatus -> {
                    // As an expression over ProgressIconStatus, this must cover both Error and
                    // Checked. The Error icon takes a theme color so it stands apart from its
                    // variant-colored disc.
                    val iconColor = when (status) {
                        is Error -> TiendaTheme.semanticColors.b.a
                        is Checked -> progress.variant.getColor()
                    }
                    Image(
                        modifier = Modifier.size(iconSize),
                        painter = painterResource(id = status.iconDrawableResource),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(iconColor),
                    )
                }
            }
        }
    }
}
