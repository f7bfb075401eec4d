/*
 * Draws one order-tracker step as one of three shapes, chosen from the status and percent of an
 * OrderTrackProgressUi. Error gives a bare alert icon, and Checked at exactly zero percent gives
 * an outline circle. Every other case builds a ring from an outer disc, OrderTrackerProgressCircle
 * and an inner disc, with loading dots or a checkmark in the center. Branches are tried in order,
 * so the Error test must stay ahead of the others.
 */
package no.norsatix.tienda.core.ui.block.compose.ordertracker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.ordertracker.OrderTrackProgressUi
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus.Checked
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus.Error
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus.Loading
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus.ProgressIconStatus

@Composable
internal fun OrderTrackerCircularProgressV3(
    progress: OrderTrackProgressUi,
    modifier: Modifier = Modifier,
) {
    val status = progress.status
    when {
        // Error shows only a 24 dp alert icon in the variant color, with no discs and no progress
        // circle.
        status == Error -> {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_alert),
                contentDescription = null,
                colorFilter = ColorFilter.tint(progress.variant.getColor()),
            )
        }

        // This is an exact float comparison. A Checked step at 0f shows an empty outline circle,
        // while one at 0.01f falls through to the ring with a checkmark.
        status == Checked && progress.percent == 0f -> {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_outline_circle),
                contentDescription = null,
                colorFilter = ColorFilter.tint(progress.variant.getColor()),
            )
        }

        else -> {
            // This branch takes Loading at any percent and Checked above or below zero.
            val outerColor = TiendaTheme.semanticColors.h.d
            Box(
                modifier = modifier
                    .size(PROGRESS_BAR_DIAMETER)
                    .clip(CircleShape)
                    .background(outerColor),
                contentAlignment = Alignment.Center,
            ) {
                val innerColor = TiendaTheme.semanticColors.b.a
                // This is drawn before the inner Box, so the inner disc hides its center and
                // leaves only the outer band showing.
                OrderTrackerProgressCircle(progress)
                Box(
                    modifier = Modifier
                        .size(INNER_CIRCLE_DIAMETER)
                        .clip(CircleShape)
                        .background(innerColor),
                    contentAlignment = Alignment.Center,
                ) {
                    // Loading keeps the animated dots inside the ring.
                    when (status) {
                        is Loading -> AnimatedLoadingDots()
                        is ProgressIconStatus -> {
                            // The margin from OUTER_CIRCLE_THICKNESS keeps the checkmark inside
                            // the inner disc. The icon is always ic_checkmark_bold in the variant
                            // color, unlike OrderTrackerCircularProgress, which takes
                            // status.iconDrawableResource.
                            val iconSize = (INNER_CIRCLE_DIAMETER - OUTER_CIRCLE_THICKNESS)
                            Image(
                                modifier = Modifier.size(iconSize),
                                painter = painterResource(id = R.drawable.ic_checkmark_bold),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(progress.variant.getColor()),
                            )
                        }
                    }
                }
            }
        }
    }
}
