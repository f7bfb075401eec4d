/*
 * Renders one bottle deposit return as an elevated card. The card shows the creation time in bold,
 * the identifier in secondary text colour and a spacer, then a row with a status pill and, when a
 * refund record exists, its gross amount. The pill's variant comes from the private StatusType
 * mapping at the end, so only INFO and SUCCESS get their own look.
 */
package no.norsatix.tienda.feature.bottleDeposits.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.compose.ui.text.font.FontWeight
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositUiItem
import no.norsatix.tienda.feature.bottleDeposits.model.StatusType

/**
 * Reads only display-ready strings and the status from the item, so all formatting happens before
 * this point.
 */
@Composable
fun CellBottleReturnDetails(
    bottleDepositItem: BottleDepositUiItem,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the card alone; the inner layouts start from a fresh
    // Modifier, so outside sizing or padding never reaches the text.
    KCard(
        modifier.fillMaxWidth(),
        CardType.ELEVATED,
    ) {
        Column(
            modifier = Modifier
                .padding(SpacingTokens.medium),
        ) {
            Text(
                text = bottleDepositItem.createdTimeText,
                fontWeight = FontWeight.Bold,
                style = TiendaTheme.typography.caption,
            )
            Text(
                text = bottleDepositItem.identifier,
                color = TiendaTheme.semanticColors.text.secondary,
                style = TiendaTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(SpacingTokens.medium))
            // SpaceBetween puts the pill at the start and the amount at the far end; with no
            // refund record, the pill sits alone at the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The label comes from statusText and the colour from status, so the two are set
                // independently.
                KPill(
                    bottleDepositItem.statusText,
                    KPillType(
                        bottleDepositItem.status.getPillVariant(),
                        KPillSize.Small,
                    ),
                )
                // Copying the property into a local lets the compiler smart-cast it to non-null
                // inside the if.
                val refundRecord = bottleDepositItem.refundRecord
                if (refundRecord != null) {
                    Text(
                        text = refundRecord.grossAmount,
                        style = TiendaTheme.typography.headline,
                    )
                }
            }
        }
    }
}

// Any status other than info and success is shown as critical.
private fun StatusType.getPillVariant(): KPillVariant =
    when (this) {
        StatusType.INFO -> {
            KPillVariant.Info
        }

        StatusType.SUCCESS -> {
            KPillVariant.Success
        }

        else -> {
            KPillVariant.Critical
        }
    }
