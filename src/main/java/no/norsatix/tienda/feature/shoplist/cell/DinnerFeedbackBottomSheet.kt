/*
 * Shows a full-height modal bottom sheet where the user types free-text dinner feedback and
 * submits it. The outer composable owns the sheet state and a coroutine scope, and hands the
 * content a close lambda that animates the sheet hidden before calling the caller's onDismiss. The
 * content keeps the typed text in local state and passes it to onFeedbackEntered when the submit
 * button is pressed. Submitting does not close the sheet, so the caller decides when to dismiss
 * it.
 */
package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.TiendaInputType
import org.koin.compose.koinInject

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DinnerFeedbackBottomSheet(
    onDismiss: () -> Unit,
    onFeedbackEntered: (String) -> Unit,
    resourceHelper: ResourceHelper = koinInject(),
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height, and hide() goes
    // directly to hidden without stopping at a half state.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() is a suspend function, so the close lambda needs a scope tied to this composition to
    // run it.
    val scope = rememberCoroutineScope()

    // Swipe, back and scrim dismissals call onDismiss directly, while the header's close path runs
    // hide() first.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = modalSheetState,
        containerColor = TiendaTheme.semanticColors.background.surface,
        dragHandle = {},
        contentWindowInsets = { WindowInsets.navigationBars.only(WindowInsetsSides.Bottom) },
    ) {
        DinnerFeedbackBottomSheetContent(
            helper = resourceHelper,
            onFeedbackEntered = onFeedbackEntered,
        ) {
            // Animate the sheet away before notifying the caller
            scope.launch {
                modalSheetState.hide()
                onDismiss()
            }
        }
    }
}

@Composable
internal fun DinnerFeedbackBottomSheetContent(
    helper: ResourceHelper,
    onFeedbackEntered: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Starts empty, so the submit button begins disabled; remember keeps the text across
    // recompositions but not across configuration changes.
    var feedback by remember { mutableStateOf("") }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The lambda ignores which header event arrived, so every event from the header closes the
        // sheet.
        BottomSheetHeader(
            title = helper.getString(R.string.common_feedback_heading),
            modifier = Modifier.padding(horizontal = SpacingTokens.large),
            onEvent = {
                onDismiss()
            },
        )

        // Only the new text value is stored; the second callback argument is discarded.
        KTextInput(
            input = TiendaInput(
                id = "dinner_feedback",
                title = helper.getString(R.string.common_feedback_feedback_field_label),
                type = TiendaInputType.Default(isMultiLine = true),
            ),
            modifier = Modifier
                .padding(horizontal = SpacingTokens.medium),
            onNextKeyAndInputChange = { value, _ ->
                feedback = value
            },
        )

        CellSpacer(SpacingTokens.large)

        // Enabled for any non-empty text, so input made only of spaces, such as " ", still enables
        // submission.
        TiendaPrimaryButton(
            text = helper.getString(R.string.common_cta_submit),
            onClick = {
                onFeedbackEntered(feedback)
            },
            modifier = Modifier
                .padding(horizontal = SpacingTokens.medium),
            enabled = feedback.isNotEmpty(),
        )

        CellSpacer(SpacingTokens.large)
    }
}
