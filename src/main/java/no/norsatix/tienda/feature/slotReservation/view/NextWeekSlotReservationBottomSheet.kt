/*
 * Renders a bottom sheet that loads a model of radio options from a view model, lets the user pick
 * one, and sends the picked id as a ReserveDeliverySlotEvent. Events flow from the UI through one
 * handler: a close event pops the back stack, and every other event is handed to the view model's
 * viewEvents. The view model exposes two states that are collected separately. uiState decides
 * what the sheet shows (error with retry, spinner, nothing, or the options). saveState disables
 * the button while a save is loading, and on completion either shows a toast or navigates to the
 * home tab.
 */
package no.norsatix.tienda.feature.slotReservation.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.common.ui.util.UiUtil
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.slotReservation.NextWeekSlotReservationViewModel
import no.norsatix.tienda.feature.slotReservation.ReserveDeliverySlotEvent
import no.norsatix.tienda.feature.slotReservation.model.NextWeekSlotReservationUiModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * isEnabled is passed to the view model through Koin parameters when the view model is first
 * created. isFullScreen is not read anywhere in this function.
 */
@Composable
fun NextWeekSlotReservationBottomSheet(
    navigator: DestinationsNavigator,
    isEnabled: Boolean = false,
    model: NextWeekSlotReservationViewModel = koinViewModel(parameters = { parametersOf(isEnabled) }),
    helper: ResourceHelper = koinInject(),
    isFullScreen: Boolean = false,
) {
    // The handler is built once per composition and shared by the close icon and the reserve
    // button, so both reach the navigator or view model through the same path.
    val eventHandler = listEventHandler(
        navigator,
        onEvent = {
            when (it) {
                is CloseBottomSheet -> navigator.popBackStack()
                else -> model.viewEvents.tryEmit(it)
            }
        },
    )
    // Both flows are collected as Compose state, so any change to either recomposes this function
    // and updates the sheet body and the button's enabled flag.
    val uiState by model.uiState.collectAsState()
    val saveState by model.saveState.collectAsState()

    // Result of saving the reservation: show the error or go to the home screen
    val context = LocalContext.current
    // Runs once for each new saveState, outside of composition; each reservation passes through
    // Loading first, so a repeated failure shows its toast again. A Failed state without a message
    // shows nothing.
    LaunchedEffect(saveState) {
        when (val data = saveState) {
            is UiModel.Failed -> data.message?.let { message -> UiUtil.showToast(context, message) }
            is UiModel.Success -> navigator.navigate(HomeTabScreen(R.string.analytics_screen_home), null, null)
            else -> {}
        }
    }

    BottomSheet(
        onEvent = eventHandler,
        helper = helper,
    ) {
        // The close row from BottomSheet is always drawn above this body. In the Other state the
        // sheet therefore shows only the close icon.
        when (val data = uiState) {
            is UiModel.Failed -> ErrorRetry(
                message = data.message ?: "",
                resourceHelper = helper,
                modifier = Modifier.fillMaxWidth(),
                onRetry = { model.retry() },
            )

            is UiModel.Loading -> CircularProgressLoading(modifier = Modifier.fillMaxWidth())
            is UiModel.Other -> {}
            is UiModel.Success -> {
                // The view model must put a NextWeekSlotReservationUiModel in Success. Any other
                // type makes the as cast throw ClassCastException during composition.
                @Suppress("UNCHECKED_CAST")
                val uiModel = data.data as NextWeekSlotReservationUiModel
                Content(
                    model = uiModel,
                    isEnabled = saveState !is UiModel.Loading,
                    onEvent = eventHandler,
                )
            }
        }
    }
}

/**
 * Draws the sheet frame: a close icon row aligned to the end, followed by the caller's content in
 * the same column.
 */
@Composable
private fun BottomSheet(
    onEvent: (UiEvent) -> Unit = { _ -> },
    helper: ResourceHelper = koinInject(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Modifier order matters here. The background is applied before the paddings, so the rounded
    // fill spans the padded area, including the navigation bar inset and the extra bottom space.
    // animateContentSize smooths the height change when the body switches between spinner, error
    // and options.
    Column(
        modifier = Modifier
            .animateContentSize()
            .background(
                TiendaTheme.semanticColors.background.secondary,
                RoundedCornerShape(
                    topStart = TiendaDimensions.sheetCornerRadius,
                    topEnd = TiendaDimensions.sheetCornerRadius,
                ),
            )
            .fillMaxWidth()
            .padding(SpacingTokens.medium)
            .navigationBarsPadding()
            .padding(bottom = SpacingTokens.extraLarge),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // Tapping the icon sends CloseBottomSheet, which the handler above turns into
            // popBackStack.
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_close)),
                contentDescription = helper.getString(R.string.close_modal_content_description),
                modifier = Modifier.clickableRipple { onEvent(CloseBottomSheet) },
                tint = TiendaTheme.semanticColors.content.secondary,
            )
        }
        content()
    }
}

/**
 * Shows the header, the optional body text, the radio options and the reserve button. It keeps the
 * user's choice in local state until the button is pressed.
 */
@Composable
private fun Content(
    model: NextWeekSlotReservationUiModel,
    isEnabled: Boolean = true,
    onEvent: (UiEvent) -> Unit = { _ -> },
) {
    // remember has no key, so the preselected key is read only the first time Content enters
    // composition. A later model with a different selectedKey does not reset the choice. A null
    // key falls back to the empty string.
    var selectedOptionId by remember {
        mutableStateOf(model.radioGroup.selectedKey ?: "")
    }

    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_rocket)),
                contentDescription = null,
                tint = TiendaTheme.semanticColors.content.accent,
            )
            Spacer(SpacingTokens.small)
            Text(
                text = model.header,
                color = TiendaTheme.semanticColors.content.primary,
                style = TiendaTheme.typography.heading,
            )
        }

        // The body text and its spacer appear only when body is non-null.
        model.body?.let {
            Spacer(SpacingTokens.small)
            Text(
                text = it,
                color = TiendaTheme.semanticColors.content.secondary,
                style = TiendaTheme.typography.body,
            )
        }

        Spacer(SpacingTokens.large)
        // Selecting an option only updates the local id. Nothing is sent to the view model until
        // the button is pressed.
        RadioGroup(
            model = model.radioGroup,
            onSelected = { item ->
                selectedOptionId = item.id
            },
        )
        Spacer(SpacingTokens.large)
        // The click sends whatever id is selected at that moment. If the user never picks an
        // option, that is the initial value from the radio group's selectedKey.
        TiendaPrimaryButton(
            text = model.buttonText,
            onClick = {
                onEvent(ReserveDeliverySlotEvent(selectedOptionId))
            },
            enabled = isEnabled,
        )
    }
}
