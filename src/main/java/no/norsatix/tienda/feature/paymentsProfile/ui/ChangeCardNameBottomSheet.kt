/*
 * Shows a bottom sheet for renaming a saved payment card and passes the new name to the payments
 * profile view model. ChangeCardNameBottomSheet handles navigation and the view model.
 * ChangeCardNameBottomSheetContent keeps the typed name in local state and only reports events
 * upward through onEvent. Pressing save emits UpdateCard with the card id and current name, which
 * the outer handler forwards to the view model before popping the sheet off the back stack. A
 * CloseBottomSheet event pops the sheet without any update.
 */
package no.norsatix.tienda.feature.paymentsProfile.ui

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.paymentsProfile.PaymentsProfileViewModel
import no.norsatix.tienda.feature.paymentsProfile.model.UpdateCard
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet

/**
 * Entry point for the destination. When cardName is null, the field starts empty. resourceHelper
 * defaults to the Koin-injected instance, so callers normally pass only the navigator and card
 * data.
 */
@Composable
fun ChangeCardNameBottomSheet(
    navigator: DestinationsNavigator,
    cardId: Int,
    cardName: String?,
    @StringRes screenNameRes: Int = R.string.analytics_screen_edit_payment_card,
    resourceHelper: ResourceHelper = koinInject()
) {
    // Activity-scoped view model, only available when the context is an activity
    val profileViewModel =
        (LocalContext.current as? ComponentActivity)?.let { koinViewModel<PaymentsProfileViewModel>(viewModelStoreOwner = it) }

    // Content events reach this lambda through listEventHandler. Only CloseBottomSheet and
    // UpdateCard are acted on here, and any other event type falls through the when untouched.
    ChangeCardNameBottomSheetContent(
        cardId = cardId,
        cardName = cardName,
        resourceHelper = resourceHelper,
        onEvent = listEventHandler(
            navigator = navigator,
            onEvent = { event ->
                when (event) {
                    is CloseBottomSheet -> {
                        navigator.popBackStack()
                    }
                    is UpdateCard -> {
                        // When the context is not a ComponentActivity, profileViewModel is null
                        // and this call is skipped, yet the next line still closes the sheet. When
                        // the view model is present, the event is handed over before the pop.
                        profileViewModel?.viewEvents?.tryEmit(event)
                        navigator.popBackStack()
                    }
                }
            }
        )
    )
}

@Composable
fun ChangeCardNameBottomSheetContent(
    cardId: Int,
    cardName: String?,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit
) {
    // Starts at cardName, so saving without typing keeps the name the field shows.
    var name by remember { mutableStateOf(cardName.orEmpty()) }
    // Only the top corners are rounded. navigationBarsPadding keeps the sheet's content above the
    // system navigation bar.
    Column(
        modifier = Modifier.background(
            shape = RoundedCornerShape(
                topStart = TiendaDimensions.sheetCornerRadius,
                topEnd = TiendaDimensions.sheetCornerRadius
            ),
            color = TiendaTheme.semanticColors.background.primary
        ).navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BottomSheetHeader(
            title = resourceHelper.getString(R.string.profile_payment_edit_card_heading),
            modifier = Modifier.padding(horizontal = SpacingTokens.large),
            onEvent = onEvent
        )

        // The field is seeded from cardName, not from name. Each edit copies the new value into
        // name and ignores the callback's second argument, so with cardName "Work", typing
        // "Travel" leaves name as "Travel".
        KTextInput(
            input = TiendaInput(
                text = cardName,
                title = resourceHelper.getString(R.string.profile_payment_edit_card_input_field_label),
                inputHint = resourceHelper.getString(R.string.profile_payment_edit_card_input_field_hint)
            ),
            onNextKeyAndInputChange = { value, _ -> name = value }
        )

        // Save sends whatever name holds at click time. If cardName was null and nothing was
        // typed, this emits UpdateCard(cardId, "").
        TiendaPrimaryButton(
            text = resourceHelper.getString(R.string.profile_payment_edit_card_actions_save),
            onClick = {
                onEvent(UpdateCard(cardId, name))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.small)
        )

        // Adds a gap below the button, inside the sheet's background.
        Spacer(SpacingTokens.medium)
    }
}
