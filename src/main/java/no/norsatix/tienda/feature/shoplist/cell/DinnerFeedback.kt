/*
 * Renders a filled card inviting the user to give feedback: a heading, a summary and a secondary
 * button, stacked vertically with fixed spacing between them. All text comes from the passed
 * ResourceHelper, and the button click is handed straight to the caller.
 */
package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

/**
 * The caller's modifier reaches only the outer card, not the inner column; pressing the button
 * runs onFeedbackButtonClicked and nothing else, so any navigation or tracking is up to the
 * caller.
 */
@Composable
fun DinnerFeedbackEntryPoint(
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onFeedbackButtonClicked: () -> Unit,
) {
    KCard(
        modifier = modifier,
        type = CardType.FILLED
    ) {
        Column(
            modifier = Modifier.padding(SpacingTokens.small),
        ) {
            Text(
                resourceHelper.getString(R.string.common_feedback_feature_feedback_heading),
                style = TiendaTheme.typography.heading,
            )

            CellSpacer(SpacingTokens.xSmall)

            Text(
                resourceHelper.getString(R.string.common_feedback_feature_feedback_summary),
                style = TiendaTheme.typography.body,
            )

            CellSpacer(SpacingTokens.large)

            TiendaSecondaryButton(
                onClick = onFeedbackButtonClicked,
                text = resourceHelper.getString(R.string.common_cta_give_feedback)
            )

            // This trailing spacer after the button adds extra space at the bottom of the card, on
            // top of the column's small padding.
            CellSpacer(SpacingTokens.xxLarge)
        }
    }
}
