/*
 * Builds the body of a demo card for the order-tracker progress ring in its Checked status. A
 * "Checked" pill comes first, then one centered row of three rings that differ in percent and
 * variant, then a CellSpacer. The function has a ColumnScope receiver, so it compiles only where a
 * column scope is in force, such as the KCard body in OrderTrackerPreviewCheckedItem.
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
internal fun ColumnScope.OrderTrackerCheckedCardContent() {
    // fillMaxWidth gives the ring row below the full card width, which it needs to center its
    // children.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The pill names the status that every ring in this card shares, so each status card can
        // be told apart at a glance.
        KPill(
            text = "Checked",
            type = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall),
        )
        // The vertical padding keeps the rings apart from the pill above and the spacer below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = SpacingScale.e),
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.e, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // In these samples percent is a fraction: 0.15f, 0.5f and 1f stand for 15 percent,
            // half and full. This shows the Checked status at low, middle and complete progress.
            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 0.15f,
                    status = ProgressStatus.Checked,
                    variant = ProgressVariant.Success,
                ),
            )

            // Both percent and variant change from ring to ring, so this card shows Success, Info
            // and Warning in one row.
            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 0.5f,
                    status = ProgressStatus.Checked,
                    variant = ProgressVariant.Info,
                ),
            )

            OrderTrackerCircularProgress(
                progress = OrderTrackProgressUi(
                    percent = 1f,
                    status = ProgressStatus.Checked,
                    variant = ProgressVariant.Warning,
                ),
            )
        }
        // The trailing CellSpacer adds room under the rings inside the card.
        CellSpacer()
    }
}
