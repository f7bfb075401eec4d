/*
 * Renders an editable account contact-details form inside a toolbar screen and keeps it in sync
 * with AccountViewModel. The model's flows supply loading, error, save-enabled, password-required
 * and success states, along with the form data and per-field errors; every edit, callout action
 * and save is sent back as an event that the handler emits into the model's viewEvents. The birth
 * date follows a separate path: a date-picker dialog, opened from a button, writes a formatted
 * date into local state. That local state resets whenever the model's stored birth date changes.
 */
package no.norsatix.tienda.feature.profile.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.belretec.messenger.support.Spacing
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ButtonText
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KInputTitle
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.getButtonColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.colors.datePickerColors
import no.norsatix.tienda.core.common.ui.extensions.consumeBottomBarInsetsForImePadding
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.core.ui.model.alert.AlertActionButton
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.base.ComposeToolbarViewBase
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Takes the view model from Koin, which receives showDialogDefault as its construction parameter,
 * so the flag reaches the screen only through the model and not through local state. The
 * ResourceHelper is injected the same way and supplies every displayed string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountDetailScreen(navigator: DestinationsNavigator, showDialogDefault: Boolean = false, model: AccountViewModel = koinViewModel(parameters = { parametersOf(showDialogDefault) }), helper: ResourceHelper = koinInject()) {
    // Starts closed and is never seeded from showDialogDefault; only the set-birthdate button
    // opens it, and dismiss, cancel or confirm close it.
    var openDialog by remember { mutableStateOf(false) }

    // Callbacks and callouts receive this single handler; with tryEmit, an event is dropped rather
    // than suspending the UI if the flow cannot accept it at once.
    val events = listEventHandler(navigator = navigator, onEvent = { model.viewEvents.tryEmit(it) })

    // The initial values decide what the first frame shows before any flow emits: not loading, no
    // error, save disabled, no password field and no success callout.
    val loading by model.loading.collectAsState(initial = false)
    val error by model.error.collectAsState(initial = null)
    val canSave by model.canSave.collectAsState(initial = false)
    val needPassword by model.needPassword.collectAsState(initial = false)
    val successFlow by model.successFlow.collectAsState(initial = null)
    // The state is remembered at this level rather than inside the content lambda, so the form
    // writes the stored date into it and the dialog reads the same instance.
    val monthDatePickerState = rememberDatePickerState()
    val datePickerColors = datePickerColors()

    val keyboardController = LocalSoftwareKeyboardController.current

    // This is null when there is no error. A non-null error without its own message falls back to
    // the generic error-dialog title, so the base view always receives some text to show.
    val errorMessage = error?.let { it.message ?: helper.getString(R.string.common_error_dialog_title) }

    // The error text, loading flag and retry callback passed at the end hand error display and
    // retry to the base view; this screen only supplies the content.
    ComposeToolbarViewBase(
        toolbarTitle = { helper.getString(R.string.account_contact_details_title) },
        destinationsNavigator = navigator,
        resourceHelper = helper,
        backgroundColor = TiendaTheme.semanticColors.background.primary,
        toolbar = TiendaScreenToolbar.Back,
        toolbarColor = TiendaTheme.semanticColors.background.primary,
        content = { paddingValues ->
            val uiState by model.uiState.collectAsState()
            val item = uiState.data
            var text by remember(item?.birthDate) { (mutableStateOf(item?.birthDate)) }
            val uiErrors by model.uiErrors.collectAsState()
            if (item != null) {
                // The assignment runs on every composition of this branch, so the stored birth
                // date, converted by the model to epoch millis, is the picker's selection whenever
                // the branch recomposes.
                monthDatePickerState.selectedDateMillis = model.dateInMillis(item.birthDate)
                // Bottom-bar insets are consumed before imePadding, so the keyboard inset is not
                // added on top of the bar's. This keeps the save button below the scroll area
                // sitting just above the keyboard.
                Column(Modifier.consumeBottomBarInsetsForImePadding().imePadding()) {
                    // The weight lets the scrolling column take all height left after the save
                    // button, which keeps that button fixed at the bottom instead of scrolling
                    // away.
                    Column(Modifier.verticalScroll(rememberScrollState()).weight(1f)) {
                        CellSpacer(Spacing.medium)

                        // The re-read with !! is needed because a delegated property cannot be
                        // smart-cast after the null check.
                        if (successFlow != null) {
                            KCallOut(alertItem = successFlow!!, resourceHelper = helper, onEvent = events, modifier = Modifier.padding(horizontal = Spacing.medium))
                            CellSpacer(Spacing.medium)
                        }
                        // Each field shows the model's current value and its error looked up by
                        // the same AuthInput key it reports changes under. The typed text goes to
                        // the model as a ValueChange event, and the field shows the model's echoed
                        // value back.
                        KTextInput(
                            input = TiendaInput(
                                text = item.firstName,
                                title = helper.getString(R.string.account_contact_details_first_name),
                                type = TiendaInputType.Name(type = TiendaInputType.Name.Type.First),
                                error = uiErrors[AuthInput.FirstName]
                            ),
                            modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.small)
                        ) { text, _ -> events(AccountViewModel.AccountEvent.ValueChange(AuthInput.FirstName, text)) }

                        KTextInput(
                            input = TiendaInput(
                                text = item.lastName,
                                title = helper.getString(R.string.account_contact_details_last_name),
                                error = uiErrors[AuthInput.LastName],
                                type = TiendaInputType.Name(type = TiendaInputType.Name.Type.Last)
                            ),
                            modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.small)
                        ) { text, _ -> events(AccountViewModel.AccountEvent.ValueChange(AuthInput.LastName, text)) }

                        KTextInput(
                            input = TiendaInput(
                                text = item.email,
                                title = helper.getString(R.string.account_contact_details_email),
                                error = uiErrors[AuthInput.Email],
                                type = TiendaInputType.Email()
                            ),
                            modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.small)
                        ) { text, _ -> events(AccountViewModel.AccountEvent.ValueChange(AuthInput.Email, text)) }

                        // Comparing to false means a null verification state shows no warning;
                        // only an explicit false does. The resend action on the callout goes
                        // through the shared event handler.
                        if (item.isEmailVerified == false) {
                            KCallOut(
                                alertItem = AlertItem(
                                    alertType = AlertType.Warning(
                                        action = AlertActionButton(title = helper.getString(R.string.cart_error_resend_confirmation_email), null)
                                    ),
                                    title = helper.getString(R.string.account_contact_details_unverified_email_title),
                                    description = helper.getString(R.string.account_contact_details_unverified_email_description, item.email),
                                    hasCloseIcon = false
                                ),
                                resourceHelper = helper, onEvent = events,
                                modifier = Modifier.padding(Spacing.medium))
                        }

                        // The password field appears only while the model says one is required.
                        // Unlike the other fields, it has no modifier and so no horizontal
                        // padding.
                        if (needPassword)
                            KTextInput(
                                input = TiendaInput(
                                    text = item.password,
                                    title = helper.getString(R.string.login_text_field_password_placeholder),
                                    error = uiErrors[AuthInput.Password],
                                    type = TiendaInputType.Password()
                                )
                            ) { text, _ -> events(AccountViewModel.AccountEvent.ValueChange(AuthInput.Password, text)) }

                        // text starts from item.birthDate, is reset whenever that date changes and
                        // is otherwise replaced only by a confirmed pick in the dialog; the read-only field
                        // shows only when a non-blank date exists, otherwise a warning asks the
                        // user to set one.
                        if (!text.isNullOrBlank()) {
                            // NoInput with an empty change callback makes the field display-only.
                            // The only way to change the date is the dialog opened by the button
                            // below.
                            KTextInput(
                                input = TiendaInput(
                                    text = text,
                                    title = helper.getString(R.string.account_contact_details_birthdate),
                                    error = uiErrors[AuthInput.BirthDate], type = TiendaInputType.NoInput()
                                ),
                                modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.small)
                            ) { _, _ ->
                            }
                        } else {
                            // With no date to display, the label is drawn on its own so the
                            // section keeps its title above the warning.
                            KInputTitle(
                                title = helper.getString(R.string.account_contact_details_birthdate),
                                modifier = Modifier.padding(horizontal = Spacing.large)
                            )
                            // The empty onEvent means any event raised by this warning callout is
                            // discarded and not forwarded to the model.
                            KCallOut(
                                alertItem = AlertItem(
                                    alertType = AlertType.Warning(),
                                    title = helper.getString(R.string.profile_about_you_birthdate_form_error_title),
                                    description = helper.getString(R.string.profile_about_you_birthdate_form_error_summary),
                                    hasCloseIcon = false
                                ),
                                resourceHelper = helper, onEvent = {},
                                modifier = Modifier.padding(Spacing.large)
                            )
                        }
                        // The button is shown in both branches, so the date can be set when
                        // missing and changed when present.
                        TiendaSecondaryButton(
                            modifier = Modifier.padding(horizontal = Spacing.large),
                            text = helper.getString(R.string.profile_about_you_set_birthdate_cta),
                            onClick = { openDialog = true },
                            size = KButtonSize.LARGE,
                        )
                        // Edits to the main mobile number are reported under AuthInput.Phone, and
                        // its error is read under the same key.
                        KTextInput(
                            input = TiendaInput(
                                text = item.mobile,
                                title = helper.getString(R.string.account_contact_details_mobile_number),
                                type = TiendaInputType.Phone(),
                                error = uiErrors[AuthInput.Phone]
                            ),
                            modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.small)
                        ) { text, _ ->
                            events(
                                AccountViewModel.AccountEvent.ValueChange(
                                    AuthInput.Phone,
                                    text
                                )
                            )
                        }

                        // The extra number uses the same phone input type as the main one but
                        // reports and reads errors under its own PhoneExtra key, with a hint shown
                        // beneath.
                        KTextInput(
                            input = TiendaInput(
                                text = item.mobileExtra,
                                title = helper.getString(R.string.account_information_extra_phone_number),
                                inputHint = helper.getString(R.string.account_information_extra_phone_number_description),
                                type = TiendaInputType.Phone(),
                                error = uiErrors[AuthInput.PhoneExtra]
                            ),
                            modifier = Modifier.padding(horizontal = Spacing.medium, vertical = Spacing.small)
                        ) { text, _ ->
                            events(
                                AccountViewModel.AccountEvent.ValueChange(
                                    AuthInput.PhoneExtra,
                                    text
                                )
                            )
                        }

                        // The scaffold's bottom padding is added to the usual gap so the last
                        // field can scroll fully into view instead of ending under the bottom
                        // inset.
                        CellSpacer(paddingValues.calculateBottomPadding() + Spacing.medium)
                    }

                    // The keyboard is hidden before SaveChanges is emitted. The button stays
                    // disabled until the model's canSave flow emits true.
                    TiendaPrimaryButton(
                        text = helper.getString(R.string.account_contact_details_save_button_title),
                        onClick = {
                            keyboardController?.hide()
                            events(AccountViewModel.AccountEvent.SaveChanges)
                        },
                        modifier = Modifier.padding(Spacing.large),
                        enabled = canSave
                    )
                }
            }

            if (openDialog) {
                // The dialog sits outside the item check, but the only control that opens it is
                // inside that branch. Tapping outside or pressing back closes it without changing
                // the date.
                DatePickerDialog(
                    onDismissRequest = { openDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                // Store the picked date as the formatted birth date
                                monthDatePickerState.selectedDateMillis?.let { text = model.dateSelected(it) }
                                openDialog = false
                            },
                            modifier = Modifier.padding(horizontal = Spacing.large)
                        ) {
                            // OK and Cancel use the same flexible tertiary button styling. Confirm
                            // stores a date only when the picker has a selection; with none, the
                            // dialog simply closes and the displayed date stays as it was.
                            ButtonText(text = helper.getString(R.string.common_ok), null, true, KButtonSize.FLEXIBLE, getButtonColors(KButtonType.TERTIARY))
                        }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = { openDialog = false },
                            modifier = Modifier.padding(horizontal = Spacing.large)
                        ) {
                            ButtonText(text = helper.getString(R.string.cancel), null, true, KButtonSize.FLEXIBLE, getButtonColors(KButtonType.TERTIARY))
                        }
                    },
                    colors = datePickerColors
                ) {
                    // Turning off the mode toggle keeps the picker in calendar selection, with no
                    // switch to typed date entry. The picker writes into the shared state that the
                    // confirm button reads.
                    DatePicker(
                        state = monthDatePickerState,
                        title = {
                            Text(
                                text = helper.getString(R.string.account_contact_details_birthdate),
                                modifier = Modifier.padding(Spacing.large).fillMaxWidth(),
                                style = TiendaTheme.typography.title.copy(color = TiendaTheme.semanticColors.text.primary)
                            )
                        },
                        showModeToggle = false,
                        colors = datePickerColors
                    )

                }

            }
        },
        title = errorMessage,
        isLoading = loading,
        onErrorRetry = { model.retry() },
    )
}
