/*
 * Builds the body of a demo card for the order-tracker progress ring in its Loading status. A
 * "Loading" pill sits at the top, followed by a centered row of three rings and a trailing
 * CellSpacer. The percent and variant pairs match the Checked card exactly, so the two cards
 * differ only in status and can be compared side by side. The ColumnScope receiver limits calls to
 * column scopes, such as the KCard body in OrderTrackerPreviewLoadingItem.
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
internal fun ColumnScope.OrderTrackerLoadingCardContent() {
    // fillMaxWidth lets the ring row span the card, so its centered arrangement has room to work.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The pill names the status that all three rings share.
        KPill(
            text = "Loading",
            type = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall),
        )
        // Children are centered as a group with equal SpacingScale.e gaps, so adding or removing a ring
        // keeps the row balanced.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = SpacingScale.e),
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.e, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is the low sample, with percent 0.15f meaning 15 percent, paired with the
            // Success variant.
            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 0.15f,
                    status = ProgressStatus.Loading,
                    variant = ProgressVariant.Success,
                ),
            )

            // This is the middle sample, with percent 0.5f meaning half, paired with the Info
            // variant.
            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 0.5f,
                    status = ProgressStatus.Loading,
                    variant = ProgressVariant.Info,
                ),
            )

            // This is the full sample, with percent 1f meaning complete, paired with the Warning
            // variant. Together the three cover the low, middle and complete range for the Loading
            // status.
            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 1f,
                    status = ProgressStatus.Loading,
                    variant = ProgressVariant.Warning,
                ),
            )
        }
        // The trailing CellSpacer leaves room below the ring row inside the card.
        CellSpacer()
    }
}
