/*
 * Renders a multi-step sign-up flow whose content comes entirely from SignUpViewModel flows. The
 * current screen model's type picks which step form to show, an optional callout sits above the
 * list, and a lazy list shows extra items: alerts, address search results and the navigation
 * buttons. Every user action, including the buttons in AuthButtons and the error dialog, goes
 * through one handler into the view model's viewEvents. The view model then updates the collected
 * flows, which redraws this screen.
 */
package no.norsatix.tienda.feature.authentication.screen

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.LeadsSignUp
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.AddressSearchCompose
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.feature.authentication.model.AddressSearch
import no.norsatix.tienda.feature.authentication.model.AuthEvent
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.SignUpEvent
import no.norsatix.tienda.feature.authentication.model.cell.AuthButtonModel
import no.norsatix.tienda.feature.authentication.model.cell.AuthInformationModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpAddressModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpBirthModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpContactModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpNameModel
import no.norsatix.tienda.feature.authentication.model.cell.SignUpPasswordModel
import no.norsatix.tienda.feature.authentication.vm.SignUpViewModel
import no.norsatix.tienda.feature.base.ComposeToolbarViewBase
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The view model is resolved by Koin with leadsSignUp as its constructor parameter, so a caller
 * passing different lead data gets a view model built from it. A default LeadsSignUp is used when
 * none is given.
 */
@Composable
fun SignupScreen(
    navigator: DestinationsNavigator,
    @StringRes screen: Int = R.string.analytics_screen_register,
    leadsSignUp: LeadsSignUp = LeadsSignUp(),
    model: SignUpViewModel = koinViewModel { parametersOf(leadsSignUp) },
    resourceHelper: ResourceHelper = koinInject()
) {
    // listEventHandler receives the navigator and a fallback. tryEmit is used because it does not
    // suspend, so it can be called directly from click callbacks without a coroutine.
    val listEvents: (AssortmentEvent) -> Unit = listEventHandler(
        navigator,
        onEvent = { model.viewEvents.tryEmit(it) },
    )

    // uiState is collected without an initial value, while the other three flows below need one.
    // They start as null or an empty list until their first emission.
    val uiState by model.uiState.collectAsState()
    // Until the first page model arrives this is null, and the step area below draws nothing.
    // Model types not matched in the when block also draw nothing.
    val screen by model.screen.collectAsState(null)
    val items by model.listItems.collectAsState(emptyList())
    // A non-null value here is what keeps the error dialog at the end of this function on screen.
    val errorDialog by model.errorDialog.collectAsState(null)

    // The toolbar shows a spinner while the state is Loading. In the Failed state the toolbar
    // title is replaced by the failure message. The title lambda yields "" when there is no data
    // or currentPage is 0; for example, currentPage 3 with maxPages 5 shows "3/5".
    ComposeToolbarViewBase(
        // Page indicator such as "2/5", empty before the first page
        toolbarTitle = {
            uiState.data?.let { data ->
                if (data.currentPage > 0) "${data.currentPage}/${data.maxPages}" else ""
            }.orEmpty()
        },
        destinationsNavigator = navigator,
        resourceHelper = resourceHelper,
        backgroundColor = TiendaTheme.semanticColors.background.primary,
        toolbar = TiendaScreenToolbar.Close,
        toolbarColor = TiendaTheme.semanticColors.background.primary,
        isLoading = uiState is UiModel.Loading<*>,
        title = (uiState as? UiModel.Failed<*>)?.let {
            // A Failed state with a null message falls back to the retry accessibility string, so
            // the title is never null while failed.
            it.message ?: resourceHelper.getString(R.string.accessibility_retry)
        },
        content = {
            screen?.let { item ->
                when (item) {
                    is SignUpAddressModel -> SignUpAddressScreen(item, listEvents)
                    is SignUpContactModel -> SignUpContactScreen(item, listEvents)
                    is SignUpNameModel -> SignUpNameScreen(item, listEvents)
                    is SignUpBirthModel -> SignUpBirthScreen(item, listEvents)
                    is SignUpPasswordModel -> SignUpPasswordScreen(item, listEvents)
                    is AuthInformationModel -> AuthInformationScreen(item, listEvents, hideImageWhenKeyboardOpen = true)
                    else -> Unit
                }
            }

            uiState.data?.alert?.let { alert ->
                KCallOut(alert, resourceHelper, listEvents, Modifier.padding(0.dp))
            }

            LazyColumn(
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .weight(1f),
                contentPadding = PaddingValues(bottom = it.calculateBottomPadding()),
            ) {
                // Each list item is drawn by its runtime type; any type not listed below produces
                // no UI.
                tiendaItems(items) { item ->
                    when (item) {
                        is AlertItem -> {
                            // Alert items in the list reuse the same callout component as the
                            // top-level alert, with no extra padding.
                            KCallOut(item, resourceHelper, listEvents, Modifier.padding(0.dp))
                        }

                        is AddressSearch -> {
                            // Tapping a search result reports that item as new input for the
                            // Address field. The view model decides what happens next.
                            AddressSearchCompose(
                                item,
                                onClick = {
                                    listEvents(
                                        AuthEvent.NewDataInput(
                                            item,
                                            AuthInput.Address,
                                            false
                                        )
                                    )
                                }
                            )
                        }

                        is AuthButtonModel -> {
                            // The page number is read from uiState rather than from the button
                            // item, and it falls back to 0 when there is no data.
                            AuthButtons(
                                currentPage = uiState.data?.currentPage ?: 0,
                                events = listEvents
                            )
                        }

                        else -> Unit
                    }
                }
            }
        },
    )

    // The dialog stays on screen only while errorDialog is non-null. Both the positive button and
    // dismissal send DismissDialog, so the view model must emit null for the dialog to close.
    errorDialog?.let { errorMessage ->
        TiendaAlertDialog(
            TiendaAlertDialogModel(
                titleText = resourceHelper.getString(R.string.common_error_dialog_title),
                descriptionText = errorMessage,
                positiveEvent = DismissDialog,
                dismissEvent = DismissDialog,
            ),
            resourceHelper,
            listEvents,
        )
    }
}

/**
 * Draws the Continue button and, below it, an animated Previous button; both only emit SignUpEvent
 * values and leave page changes to the receiver.
 */
@Composable
fun AuthButtons(
    currentPage: Int,
    events: (AssortmentEvent) -> Unit,
    resourceHelper: ResourceHelper = koinInject()
) {
    Column(modifier = Modifier.fillMaxWidth().padding(0.dp)) {
        TiendaPrimaryButton(
            resourceHelper.getString(R.string.sign_up_step_continue_button_title),
            {
                // Continue always asks for the next page; any validation or end-of-flow handling
                // is up to whoever handles NextPage.
                events(SignUpEvent.NextPage)
            },
            Modifier.fillMaxWidth(),
        )

        // This keeps a fixed gap between the buttons even while the Previous button is hidden.
        Spacer(Modifier.height(SpacingTokens.contentSpacing))

        // No way back from the first page
        AnimatedVisibility(
            visible = currentPage != 1,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Previous is hidden only when currentPage equals exactly 1. With currentPage 0, which
            // is the fallback when there is no data, it stays visible.
            TiendaSecondaryButton(
                text = resourceHelper.getString(R.string.sign_up_step_previous_button_title),
                onClick = {
                    events(SignUpEvent.PreviousPage)
                }
            )
        }
    }
}
