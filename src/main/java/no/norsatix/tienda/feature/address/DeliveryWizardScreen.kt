/*
 * Renders a delivery wizard screen whose content comes entirely from a DoorstepWizardViewModel
 * resolved through Koin with the screen id as its parameter. The composable collects the model's
 * title, uiState, listItems and uiEvents flows. uiState chooses between a loading cell, the
 * rendered item list and an error view with retry. Cell actions go to listEventHandler, whose
 * onEvent callback emits them into model.viewEvents. A PopBack value on uiEvents pops the
 * navigator, and both the system back gesture and the toolbar back arrow call handleOnBackPress.
 */
package no.norsatix.tienda.feature.address

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.cell.compose.BulletPoint
import no.norsatix.tienda.core.ui.cell.compose.BulletPointItem
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.cell.compose.ImageHeader
import no.norsatix.tienda.core.ui.cell.compose.InputChange
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.ItemClicked
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.feature.address.ui.WizardSpacer
import no.norsatix.tienda.feature.address.viewmodel.DoorstepWizardViewModel
import no.norsatix.tienda.feature.base.listEventHandler

/**
 * Every default dependency is injected through Koin, and parametersOf(id) hands the screen id to
 * the view model when it is created. Callers such as previews or tests can pass their own model,
 * loader and helper instead.
 */
@Composable
fun DeliveryWizardScreen(
    id: String,
    destinationsNavigator: DestinationsNavigator,
    analyticsScreen: Int = R.string.analytics_screen_delivery_wizard,
    model: DoorstepWizardViewModel = koinViewModel { parametersOf(id) },
    loader: ImageLoader = koinInject(),
    helper: ResourceHelper = koinInject(),
) {
    // The initial value is null, so until the model emits, the effect below matches no event and
    // does nothing.
    val uiEvents by model.uiEvents.collectAsState(null)

    // This one callback is shared by every cell, the error retry and the buttons. tryEmit does not
    // suspend, which lets plain click lambdas call it outside a coroutine.
    val listEvents = listEventHandler(
        navigator = destinationsNavigator,
        onEvent = {
            model.viewEvents.tryEmit(it)
        },
    )

    // The effect is keyed on the event value, so it re-runs only when that value changes. If an
    // equal event arrives twice in a row, the effect does not run again, because both
    // collectAsState and LaunchedEffect compare values with equals.
    LaunchedEffect(uiEvents) {
        when (uiEvents) {
            is AppEvent.PopBack -> {
                destinationsNavigator.popBackStack()
            }
            else -> Unit
        }
    }

    // The toolbar shows an empty title until the model's title flow first emits.
    val title by model.title.collectAsState("")
    // No initial value is given here, unlike the flows around it, so uiState must already hold a
    // current value when it is collected.
    val uiState by model.uiState.collectAsState()
    val listItems by model.listItems.collectAsState(initial = emptyList())

    // The system back press is intercepted, so leaving the screen is decided by the model. The
    // actual pop happens only when the model sends PopBack through uiEvents.
    BackHandler { model.handleOnBackPress() }

    val c = TiendaTheme.semanticColors

    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { model.handleOnBackPress() },
                title = title,
                iconContentDescription = R.string.common_back
            )
        },
        containerColor = c.background.primary,
        contentWindowInsets = WindowInsets(0.dp),
    ) { contentPadding ->
        Column(
            Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Any uiState other than Loading, Success or Failed leaves the column empty.
            when (uiState) {
                is UiModel.Loading -> {
                    CellLoading(
                        modifier = Modifier.fillMaxSize()
                    )
                }
                is UiModel.Success -> {
                    // Items are drawn in list order, and any type not matched below is skipped.
                    // The radio and toggle groups wrap their selection in ItemClicked before it
                    // goes to listEvents.
                    listItems.forEach { item ->
                        when (item) {
                            is AlertItem -> KCallOut(alertItem = item, resourceHelper = helper, onEvent = listEvents)
                            is ImageHeader -> ImageHeader(item)
                            is BulletPointItem -> BulletPoint(item)
                            is RadioGroup -> RadioGroup(model = item, modifier = Modifier.padding(
                                horizontal = SpacingTokens.medium)) { listEvents(ItemClicked(it)) }
                            is ToggleGroup -> ToggleGroup(model = item, modifier = Modifier.padding(
                                horizontal = SpacingTokens.medium)) { listEvents(ItemClicked(it)) }
                            is BlockItemUi.TipItemUi -> KTip(item, listEvents, loader, Modifier.padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.small))
                            is BlockItemUi.ButtonUi -> {
                                // The button forwards its click straight to listEvents, so the
                                // model receives it the same way as any other cell event.
                                TiendaButton(
                                    item = item.button,
                                    click = listEvents,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = SpacingTokens.medium,
                                            top = SpacingTokens.small,
                                            end = SpacingTokens.medium,
                                        ),
                                )
                                // The spacer keeps the next item from sitting directly under the
                                // button.
                                CellSpacer()
                            }
                            is TiendaInput ->
                                    KTextInput(input = item, onNextKeyAndInputChange = { input, focused -> listEvents(InputChange("", input, focused)) })
                            is WizardSpacer ->
                                Spacer(Modifier.weight(1f, true))
                            else -> {
                                //no-op
                            }
                        }
                    }
                }
                is UiModel.Failed -> {
                    // If the failure carries a null message, the component_failed string is shown
                    // instead. The retry action sends Retry down the same listEvents path as cell
                    // actions.
                    Box(Modifier.fillMaxSize(), Alignment.Center) {
                        (uiState as UiModel.Failed).message.let { message ->
                            ErrorRetry(message ?: helper.getString(R.string.component_failed), resourceHelper = helper, onRetry = { listEvents(Retry) })
                        }
                    }
                }
                else -> {}
            }

        }

    }
}
