/*
 * Shows an email-and-password login form with a forgot-password link and a login button, and
 * drives sign-in through UserLoginViewModel. Remembered local state holds the typed text, the
 * field errors, the dialog message and several one-shot flags, while the view model's
 * validateLoginFlow decides what is drawn over the form and what happens next. A prefill emission
 * can start a login at once; with no email it opens the one-tap sign-in picker, whose credential
 * also goes through viewModel.login. System back is blocked by canGoBack from the moment a login
 * or picker starts until a result sets it again. On success the credentials may be saved first,
 * then restartApp makes RestartApp render.
 */
package no.norsatix.tienda.feature.login

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.PasswordResetScreenDestination
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.RestartApp
import no.norsatix.tienda.core.common.ui.extensions.autofill
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.data.repository.util.ConsumableSharedFlow
import no.norsatix.tienda.feature.authentication.model.LoginIdle
import no.norsatix.tienda.feature.authentication.model.LoginLoading
import no.norsatix.tienda.feature.authentication.model.LoginNotValid
import no.norsatix.tienda.feature.authentication.model.LoginSuccess
import no.norsatix.tienda.feature.authentication.vm.UserLoginViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreen(
    navigator: DestinationsNavigator,
    @StringRes titleRes: Int = R.string.analytics_screen_login,
    showBack: Boolean = true,
    viewModel: UserLoginViewModel = koinViewModel(),
    resourceHelper: ResourceHelper = koinInject(),
) {
    // A non-null value shows the alert dialog at the bottom of this function; only the LoginIdle
    // branch sets it back to null.
    var errorDialogMessage by remember { mutableStateOf<String?>(null) }
    // Email and password start from the view model's values, and every later edit is also
    // forwarded through emailChange or passwordChange.
    var email by remember { mutableStateOf(viewModel.userName) }
    var emailError by remember { mutableStateOf<String?>(null) }
    var password by remember { mutableStateOf(viewModel.password) }
    var passwordError by remember { mutableStateOf<String?>(null) }
    // Works as a one-shot trigger: the effect keyed on it opens the picker and resets it to false,
    // so setting it true again fires once more.
    var requestSmartLock by remember { mutableStateOf(false) }
    var canGoBack by remember { mutableStateOf(true) }
    // Passed only to the email input; it becomes true after a consumed prefill with a non-blank
    // email, or after the picker reports a network error or error.
    var showKeyboard by remember { mutableStateOf(false) }
    val loginState = viewModel.validateLoginFlow.collectAsState()
    // Starts as null until the prefill flow emits, and the effect below does nothing for null.
    val prefill = viewModel.prefill.collectAsState(null)
    val keyboard = LocalSoftwareKeyboardController.current
    var restartApp by remember { mutableStateOf(false) }

    val smartLockState = rememberOneTapSignInState()
    SystemUiColors()

    // Clearing both field errors first means only the errors from this attempt can show, and
    // canGoBack stays false until loginState or the picker reports back; false as the first
    // argument marks manual entry, while the picker path passes true.
    fun login() {
        keyboard?.hide()
        emailError = null
        passwordError = null
        canGoBack = false
        viewModel.login(false, email, password)
    }

    // Prefilled credentials log in right away; otherwise offer saved credentials or focus the input.
    LaunchedEffect(prefill.value) {
        when (val value = prefill.value) {
            // An already consumed prefill with a blank email opens the picker; with an email
            // present it only asks for the keyboard.
            ConsumableSharedFlow.State.Consumed -> {
                if (email.isBlank()) {
                    requestSmartLock = true
                } else {
                    showKeyboard = true
                }
            }
            is ConsumableSharedFlow.State.NewState -> {
                // Unlike login(), this path does not hide the keyboard, clear old errors or block
                // back before calling viewModel.login.
                email = value.state.email
                password = value.state.password
                viewModel.login(false, email, password)
            }
            null -> {}
        }
    }

    // While canGoBack is false the system back press is swallowed and nothing happens.
    BackHandler {
        if (canGoBack) {
            navigator.popBackStack()
        }
    }

    // Resetting requestSmartLock to false reruns this effect, but the guard skips that second run.
    LaunchedEffect(requestSmartLock) {
        if (requestSmartLock) {
            canGoBack = false
            smartLockState.open()
            requestSmartLock = false
        }
    }

    // A tap anywhere on the screen hides the keyboard, with no ripple because indication is null.
    Scaffold(
        modifier = Modifier.clickable(interactionSource = null, indication = null) { keyboard?.hide() },
        topBar = {
            TiendaToolBarWithBackButton(
                {
                    // The toolbar back arrow pops the screen whatever canGoBack holds, unlike the
                    // system back handled above.
                    keyboard?.hide()
                    navigator.popBackStack()
                },
                backgroundColor = TiendaTheme.semanticColors.background.primary,
                icon = 2131231033,
                elevation = 0.dp,
            )
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
        content = { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                Column {
                    // weight(1f) gives the form all leftover height, which keeps the button column
                    // at the bottom.
                    Column(modifier = Modifier.fillMaxSize().weight(1f)) {
                        Text(
                            text = resourceHelper.getString(R.string.login_screen_title),
                            modifier = Modifier
                                .padding(horizontal = SpacingScale.e)
                                .padding(top = SpacingScale.c, bottom = SpacingScale.h),
                            style = TiendaTheme.typography.title,
                        )
                        // Both autofill and typing write to email only when the text differs,
                        // which avoids a pointless state write, but always forward the text to
                        // viewModel.emailChange.
                        KTextInput(
                            TiendaInput(
                                text = email,
                                type = TiendaInputType.Email(),
                                showKeyboard = showKeyboard,
                                error = emailError,
                                title = resourceHelper.getString(R.string.login_text_field_username),
                                inputHint = resourceHelper.getString(R.string.login_text_field_username_placeholder),
                                hasClearButton = true,
                                hasNextField = true,
                            ),
                            Modifier
                                .padding(horizontal = SpacingScale.e)
                                .autofill(listOf(AutofillType.EmailAddress)) { text ->
                                    if (email != text) {
                                        email = text
                                    }
                                    viewModel.emailChange(text)
                                },
                        ) { text, _ ->
                            if (email != text) {
                                email = text
                            }
                            viewModel.emailChange(text)
                        }
                        Spacer(modifier = Modifier.height(SpacingScale.h))
                        // Same update rule as the email field; here the submit flag from the
                        // keyboard action also starts login(), while the email field's submit flag
                        // is ignored.
                        KTextInput(
                            TiendaInput(
                                text = password,
                                type = TiendaInputType.Password(),
                                error = passwordError,
                                title = resourceHelper.getString(R.string.login_text_field_password),
                                inputHint = resourceHelper.getString(R.string.login_text_field_password_placeholder),
                                showKeyboard = false,
                            ),
                            Modifier
                                .padding(horizontal = SpacingScale.e)
                                .autofill(listOf(AutofillType.Password)) { text ->
                                    if (password != text) {
                                        password = text
                                    }
                                    viewModel.passwordChange(text)
                                },
                        ) { text, submit ->
                            if (password != text) {
                                password = text
                            }
                            viewModel.passwordChange(text)
                            if (submit) {
                                login()
                            }
                        }
                    }
                    Column(
                        modifier = Modifier
                            .padding(top = SpacingScale.h)
                            .padding(bottom = SpacingScale.f)
                            .padding(horizontal = SpacingScale.e),
                        verticalArrangement = Arrangement.spacedBy(SpacingScale.c),
                    ) {
                        // Opens password reset with a default PasswordReset argument and no email
                        // passed along.
                        TiendaSecondaryButton(
                            text = resourceHelper.getString(R.string.login_forgot_password),
                            onClick = {
                                keyboard?.hide()
                                navigator.navigate(PasswordResetScreenDestination(PasswordReset()))
                            },
                        )
                        TiendaPrimaryButton(
                            resourceHelper.getString(R.string.login_title),
                            { login() },
                        )
                    }
                }
                // This runs on every recomposition of the content, and the state writes in these
                // branches can trigger further recompositions.
                when (val value = loginState.value) {
                    LoginLoading -> {
                        canGoBack = true
                        CellLoading()
                    }
                    is LoginNotValid -> {
                        canGoBack = true
                        emailError = value.emailError
                        passwordError = value.passwordError
                        // A non-empty otherError list shows a dialog with its first entry, for
                        // example listOf("Server down") shows "Server down"; the generic failure
                        // text is used only when that first entry is null.
                        if (!value.otherError.isNullOrEmpty()) {
                            errorDialogMessage = value.otherError.firstOrNull()
                                ?: resourceHelper.getString(R.string.data_status_failed_fatal)
                        }
                    }
                    is LoginSuccess -> {
                        // With a smartLockOperation, SavePassword is shown first and the restart
                        // happens in its callback; without one the app restarts at once.
                        value.smartLockOperation?.let { smartLockOperation ->
                            SavePassword(smartLockOperation.username, smartLockOperation.password) {
                                keyboard?.hide()
                                restartApp = true
                            }
                        } ?: run {
                            keyboard?.hide()
                            restartApp = true
                        }
                    }
                    // Clearing the message here is what removes the alert dialog.
                    LoginIdle -> {
                        errorDialogMessage = null
                    }
                }
            }
        },
    )

    // The picked credential is sent with true as the first argument, and a missing password is
    // sent as an empty string.
    OneTapSignInWithGoogle(
        smartLockState,
        { viewModel.login(true, it.id, it.password ?: "") },
        { result ->
            when (result) {
                // Errors bring up the keyboard for manual entry; every result, including
                // NotRegistered, Unknown and Cancelled, re-enables back.
                CloseResult.NetworkError, CloseResult.Error -> {
                    showKeyboard = true
                    canGoBack = true
                }
                CloseResult.NotRegistered -> {
                    canGoBack = true
                }
                CloseResult.Unknown, CloseResult.Cancelled -> {
                    canGoBack = true
                }
            }
        },
    )

    // Dismissing the dialog only calls viewModel.closeErrorDialog; the local message itself is
    // cleared when loginState reaches LoginIdle.
    if (errorDialogMessage != null) {
        TiendaAlertDialog(
            TiendaAlertDialogModel(
                titleText = resourceHelper.getString(R.string.login_failed),
                descriptionText = errorDialogMessage,
                positiveEvent = LoginDialogEvent,
                dismissEvent = LoginDialogEvent,
                positiveButtonText = resourceHelper.getString(R.string.common_ok),
            ),
            resourceHelper,
            { viewModel.closeErrorDialog() },
        )
    }

    // Only the LoginSuccess branch sets restartApp, and it is never reset here.
    if (restartApp) {
        RestartApp()
    }
}
