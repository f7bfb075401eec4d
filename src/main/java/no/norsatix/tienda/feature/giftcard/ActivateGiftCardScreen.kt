/*
 * Renders a gift card activation screen whose view model is resolved from Koin with the gift card
 * number. The view model's uiState picks the content: a retry error, a loading cell, or one of two
 * card layouts chosen by the card's activated flag. Button and retry clicks go through one handler
 * built with listEventHandler. GoShoppingClicked navigates home from inside the screen, and every
 * other event the lambda receives is passed to the view model's viewEvents. Snackbar models from
 * the view model are shown by a host held in the Scaffold.
 */
package no.norsatix.tienda.feature.giftcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.generated.navgraphs.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CheckmarkBox
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.loyalty.model.GiftCardUi
import no.norsatix.tienda.feature.loyalty.ui.GiftCard
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Entry composable; the view model, resource helper and image loader default to Koin lookups, so
 * callers can pass their own, and the view model default hands giftcardNumber to Koin through
 * parametersOf.
 */
@Composable
fun ActivateGiftCardScreen(
    giftcardNumber: String,
    destinationsNavigator: DestinationsNavigator,
    // Not read by this screen.
    firstFlag: Boolean = true,
    secondFlag: Boolean = true,
    viewModel: ActivateGiftCardViewModel = koinViewModel { parametersOf(giftcardNumber) },
    resourceHelper: ResourceHelper = koinInject(),
    imageLoader: ImageLoader = koinInject(),
) {
    // Handler passed down to every button and to the retry action, so all UI events reach the view
    // model or navigation through this one path.
    val listEvents =
        listEventHandler(destinationsNavigator) {
            when (it) {
                is GiftCardEvent.GoShoppingClicked -> {
                    // popUpTo(RootNavGraph) with inclusive = true removes the root graph's back
                    // stack entries as well, so pressing back on the home tab cannot return to
                    // this screen.
                    destinationsNavigator.navigate(HomeTabScreen(R.string.analytics_screen_home)) {
                        popUpTo(RootNavGraph) {
                            inclusive = true
                        }
                    }
                }

                else -> {
                    // Any event other than GoShoppingClicked that reaches this lambda, such as
                    // ActivateClicked, is handed to the view model with tryEmit, which does not
                    // suspend inside a click callback.
                    viewModel.viewEvents.tryEmit(it)
                }
            }
        }
    // remember keeps the same SnackbarHostState across recompositions; a new one on each pass
    // would lose a snackbar that is already showing.
    val snackbarHostState = remember { SnackbarHostState() }
    // With a Unit key the collector starts once when the screen enters composition and is not
    // restarted by recomposition. collectLatest cancels the display block for an older model when
    // a newer one arrives.
    LaunchedEffect(Unit) {
        viewModel.snackbarFlow.collectLatest { snackBarUi: TiendaSnackBarUiModel ->
            snackbarHostState.showTiendaSnackBar(snackBarUi)
        }
    }
    // Uses the same background colour as the Scaffold's containerColor below.
    SystemUiColors(TiendaTheme.semanticColors.background.primary)

    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = {
                    destinationsNavigator.popBackStack()
                },
                title = "",
                icon = R.drawable.ic_back,
                elevation = 0.dp,
            )
        },
        snackbarHost = {
            TiendaSnackBarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(bottom = SpacingTokens.small),
            )
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
    ) { padding ->
        Box(
            modifier = Modifier.padding(padding),
        ) {
            // Collected inside the content lambda, so each new uiState value recomposes only this
            // part of the Scaffold.
            val state by viewModel.uiState.collectAsState()

            // Only Failed and Success are matched by name. Every other UiModel state, including
            // whatever the view model starts with, shows the loading cell.
            when (val value = state) {
                is UiModel.Failed -> {
                    // Retry is sent through the same handler as the button events rather than
                    // straight to the view model.
                    ErrorRetry(
                        resourceHelper.getString(R.string.data_status_generic_fail),
                        resourceHelper,
                        onRetry = { listEvents(Retry) },
                    )
                }

                is UiModel.Success -> {
                    // A Success state is expected to carry a GiftCardUi; any other payload type
                    // makes this cast throw a ClassCastException during composition.
                    ActivateGiftCardSuccessState(
                        ui = value.data as GiftCardUi,
                        helper = resourceHelper,
                        loader = imageLoader,
                        eventHandler = listEvents,
                    )
                }

                else -> {
                    CellLoading(
                        modifier = Modifier.fillMaxSize(1f),
                        color = TiendaTheme.semanticColors.background.primary,
                    )
                }
            }
        }
    }
}

/**
 * Both layouts take the same arguments and differ only in text, the checkmark and the action
 * button. Which one appears follows ui.activated on each recomposition.
 */
@Composable
fun ActivateGiftCardSuccessState(
    ui: GiftCardUi,
    helper: ResourceHelper,
    loader: ImageLoader,
    eventHandler: (UiEvent) -> Unit,
) {
    if (ui.activated) {
        GiftCardActivationSuccess(
            ui = ui,
            helper = helper,
            loader = loader,
            eventHandler = eventHandler,
        )
    } else {
        GiftCardToBeActivated(
            ui = ui,
            helper = helper,
            loader = loader,
            eventHandler = eventHandler,
        )
    }
}

/**
 * Layout for an already activated card. The heading group and the card box share the height left
 * over after the button in a 2:3 ratio. For example, 500dp left over gives 200dp to the heading
 * group and 300dp to the card.
 */
@Composable
private fun GiftCardActivationSuccess(
    ui: GiftCardUi,
    helper: ResourceHelper,
    loader: ImageLoader,
    eventHandler: (UiEvent) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .padding(vertical = SpacingTokens.large)
                .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = helper.getString(R.string.gift_card_activated_gift_card_activated_heading),
                modifier = Modifier.padding(horizontal = SpacingTokens.extraLarge).fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.heading,
            )

            CheckmarkBox()

            // The expiry line is drawn only when lastAllowedUseDateLong is non-null. The value is
            // passed as the string resource's format argument.
            ui.lastAllowedUseDateLong?.let {
                Text(
                    text = helper.getString(R.string.gift_card_activated_expiration_label, it),
                    modifier = Modifier.padding(horizontal = SpacingTokens.extraLarge).fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.body,
                )
            }
        }
        Box(
            modifier = Modifier.weight(3f),
        ) {
            GiftCard(
                giftCard = ui,
                imageLoader = loader,
                resourceHelper = helper,
            )
        }
        // Its GoShoppingClicked event is handled inside the screen's handler lambda, which
        // navigates home instead of forwarding it to the view model.
        KButton(
            onClick = {
                eventHandler.invoke(GiftCardEvent.GoShoppingClicked)
            },
            modifier = Modifier.padding(horizontal = SpacingTokens.medium),
            text = helper.getString(R.string.gift_card_activated_go_to_shop_cta),
            type = KButtonType.SECONDARY,
            size = KButtonSize.FLEXIBLE,
            iconRes = R.drawable.ic_camera,
        )
    }
}

/**
 * Layout for a card that is not yet activated. It keeps the same 2:3 weight split as the activated
 * layout but has a summary text in place of the checkmark and expiry line.
 */
@Composable
private fun GiftCardToBeActivated(
    ui: GiftCardUi,
    helper: ResourceHelper,
    loader: ImageLoader,
    eventHandler: (UiEvent) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .padding(vertical = SpacingTokens.large)
                .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = helper.getString(R.string.gift_card_activation_activation_page_heading),
                modifier = Modifier.padding(horizontal = SpacingTokens.extraLarge).fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.heading,
            )
            Text(
                text = helper.getString(R.string.gift_card_activation_activation_page_summary),
                modifier = Modifier.padding(horizontal = SpacingTokens.extraLarge).fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.body,
            )
        }
        Box(
            modifier = Modifier.weight(3f),
        ) {
            GiftCard(
                giftCard = ui,
                imageLoader = loader,
                resourceHelper = helper,
            )
        }
        // ActivateClicked falls to the else branch of the screen's handler lambda and is forwarded
        // to viewEvents. Once the view model emits a Success state whose card has activated set,
        // the activated layout replaces this one.
        TiendaPrimaryButton(
            text = helper.getString(
                R.string.gift_card_activation_email_activate_card_cta,
            ),
            onClick = {
                eventHandler.invoke(GiftCardEvent.ActivateClicked)
            },
            modifier = Modifier.padding(horizontal = SpacingTokens.medium),
        )
    }
}
