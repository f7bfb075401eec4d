/*
 * Builds the body of a demo card for the order-tracker progress ring in its Error status. The
 * layout matches the Checked and Loading cards: an "Error" pill, then a centered row of three
 * rings, then a CellSpacer. Unlike those cards, every ring here uses ProgressVariant.Critical. The
 * ColumnScope receiver means it can only be called inside a column scope, such as the KCard body
 * in OrderTrackerPreviewErrorItem.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCircularProgress
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.ordertracker.OrderTrackProgressUi
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressVariant

@Composable
internal fun ColumnScope.OrderTrackerErrorCardContent() {
    // The full-width Column stacks the pill, the row and the spacer, and gives the row the width
    // to center in.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The pill label names the status shared by all three rings below it.
        KPill(
            text = "Error",
            type = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall),
        )
        // Rings are spaced by SpacingScale.e and centered as a group, with vertical padding around
        // the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = SpacingScale.e),
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.e, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only percent changes across the three rings: 0.15f, 0.5f and 1f. Status stays Error
            // and variant stays Critical, so any visual difference between them comes from
            // progress alone.
            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 0.15f,
                    status = ProgressStatus.Error,
                    variant = ProgressVariant.Critical,
                ),
            )

            // This is the halfway sample, with percent written as a fraction of 1.
            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 0.5f,
                    status = ProgressStatus.Error,
                    variant = ProgressVariant.Critical,
                ),
            )

            // The full-progress sample checks how the Error status looks when the ring is
            // complete.
            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 1f,
                    status = ProgressStatus.Error,
                    variant = ProgressVariant.Critical,
                ),
            )
        }
        // The trailing spacer leaves room beneath the rings inside the card.
        CellSpacer()
    }
}
