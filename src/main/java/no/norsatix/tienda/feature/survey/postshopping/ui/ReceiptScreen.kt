/*
 * Shows the receipt that ends the post-shopping survey inside SurveyBaseScreen, with an optional
 * icon and optional centred text, then the action buttons. The Receipt fields decide which parts
 * appear. Each tap becomes a PostShoppingSurveyEvent passed to onEvent, and the screen keeps no
 * state of its own. Closing can emit a review request before GoBack.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyEvent
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel.Receipt

@Composable
internal fun ReceiptScreen(
    receipt: Receipt,
    resourceHelper: ResourceHelper,
    onEvent: (PostShoppingSurveyEvent) -> Unit
) {
    // Passing closeButton = true makes the toolbar show the cross icon labelled "close". The
    // toolbar icon and the system back gesture both still send GoBack.
    SurveyBaseScreen(onEvent = onEvent, closeButton = true) {
        CellSpacer(Spacing.sectionGap)
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.sectionGap),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When iconUrl or text is null, that element is simply left out, and spacedBy only
            // puts gaps between the elements that are present.
            receipt.iconUrl?.let {
                ReceiptIcon(
                    url = it,
                    contentDescription = null,
                    modifier = Modifier.size(TiendaDimensions.iconSurveyReceipt),
                    tint = ColorFilter.tint(TiendaTheme.semanticColors.icon.tint)
                )
            }
            receipt.text?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.body
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.screenPadding)) {
            // The referral button needs both the text and the URL. If only one is set, no
            // secondary button is shown. These checks also let both properties be used as non-null
            // below.
            if (receipt.secondaryButtonText != null &&
                receipt.secondaryButtonUrl != null
            ) {
                TiendaSecondaryButton(
                    text = receipt.secondaryButtonText,
                    onClick = { onEvent(PostShoppingSurveyEvent.ReferralButtonClicked(receipt.secondaryButtonUrl)) }
                )
            }
            // The order matters here. When shouldTriggerReviewRequest is set, ShowInAppReview is
            // emitted before GoBack, so the review request reaches onEvent ahead of navigation.
            // Otherwise only GoBack is sent.
            TiendaPrimaryButton(
                text = resourceHelper.getString(R.string.common_close),
                onClick = {
                    if (receipt.shouldTriggerReviewRequest) onEvent(PostShoppingSurveyEvent.ShowInAppReview)
                    onEvent(PostShoppingSurveyEvent.GoBack)
                }
            )
        }
    }
}
