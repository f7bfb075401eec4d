/*
 * Shows the password reset and change flows as a column: an optional toolbar, a state area for
 * errors and the first load, then a lazy list of the items in the current UiModel. Edits and
 * button presses come back from the rows as UiEvents. Only AuthEvents are passed to the view
 * model's listEvents; retry goes through a separate retry flow. All text, errors and the title
 * come from the view model's data, so the screen itself holds no flow state.
 */
package no.norsatix.tienda.feature.authentication.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.feature.authentication.model.AuthEvent
import no.norsatix.tienda.feature.authentication.model.cell.AuthInformationModel
import no.norsatix.tienda.feature.authentication.model.cell.ChangePasswordModel
import no.norsatix.tienda.feature.authentication.vm.PasswordResetViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Password reset and change (param says which): asking for a reset link by e-mail, setting a new
 * password from the link, or changing the password with the current one. The use case behind the
 * view model turns the steps into list items; this screen draws them and hands their events back.
 */
@Composable
fun PasswordResetScreen(
    navigator: DestinationsNavigator,
    param: PasswordReset,
    isFullScreen: Boolean = true,
    viewModel: PasswordResetViewModel = koinViewModel(parameters = { parametersOf(param) }),
    resourceHelper: ResourceHelper = koinInject(),
) {
    // Loading is the start value until the flow first emits, so the spinner is the first thing
    // drawn.
    val uiState by viewModel.uiState.collectAsState(UiModel.Loading())
    // Events of any other type, such as those raised inside shared components, are dropped here
    // and never reach the view model.
    val events: (UiEvent) -> Unit = { event -> (event as? AuthEvent)?.let { viewModel.listEvents.tryEmit(it) } }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TiendaTheme.semanticColors.background.primary),
    ) {
        // With isFullScreen false, the screen is drawn without a toolbar or back button. The title
        // falls back to an empty string while no data has arrived.
        if (isFullScreen) {
            TiendaToolBarWithBackButton(
                onBackPress = { navigator.popBackStack() },
                title = uiState.data?.title.orEmpty(),
            )
        }
        // The spinner is shown only when Loading has no data. A reload that keeps earlier data
        // leaves the list visible without a spinner. For example, Loading(data = items) draws just
        // the list. Failed shows ErrorRetry above the list, and its retry emits Unit into
        // viewModel.retry.
        when (val state = uiState) {
            is UiModel.Failed -> ErrorRetry(
                message = state.message ?: resourceHelper.getString(R.string.common_error_dialog_title),
                resourceHelper = resourceHelper,
                onRetry = { viewModel.retry.tryEmit(Unit) },
            )

            is UiModel.Loading -> if (state.data == null) CircularProgressLoading(Modifier.fillMaxSize())
            else -> Unit
        }
        // The list is drawn in every state from whatever items the data holds. Items of any other
        // type draw nothing.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(uiState.data?.items.orEmpty()) { item ->
                when (item) {
                    is AuthInformationModel -> AuthInformationScreen(item, events)
                    is ChangePasswordModel -> ChangePassword(item, events)
                    is AlertItem -> Text(
                        text = item.title.orEmpty(),
                        modifier = Modifier.padding(SpacingTokens.medium),
                        style = TiendaTheme.typography.body,
                    )
                }
            }
        }
    }
}

/**
 * The change-password form. It keeps both texts locally and hands them to the view model only when
 * the button is pressed.
 */
@Composable
private fun ChangePassword(
    item: ChangePasswordModel,
    events: (UiEvent) -> Unit,
) {
    // remember has no key, so typed text survives recomposition. A new item with a different
    // oldPasswordValue does not reset the field while it stays composed.
    var oldPassword by remember { mutableStateOf(item.oldPasswordValue) }
    var newPassword by remember { mutableStateOf(item.newPasswordValue) }
    Column(modifier = Modifier.padding(SpacingTokens.medium)) {
        // A supporting text is passed only when there is an error, so a valid field reserves no
        // space under it.
        OutlinedTextField(
            value = oldPassword,
            onValueChange = { oldPassword = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(item.oldPasswordPlaceholder) },
            isError = item.oldPasswordError != null,
            supportingText = item.oldPasswordError?.let { { Text(it) } },
            visualTransformation = PasswordVisualTransformation(),
        )
        // The new-password field always has a supporting line: the error when there is one,
        // otherwise the hint.
        OutlinedTextField(
            value = newPassword,
            onValueChange = { newPassword = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(item.newPasswordPlaceholder) },
            isError = item.newPasswordError != null,
            supportingText = { Text(item.newPasswordError ?: item.newPasswordHint) },
            visualTransformation = PasswordVisualTransformation(),
        )
        // The screen does no checks itself. Pressing the button sends both current texts with save
        // = true, and any errors shown are the ones the next item carries.
        TiendaPrimaryButton(
            text = item.actionButtonTitle,
            onClick = { events(AuthEvent.ChangePassEvent(oldPassword, newPassword, save = true)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingTokens.medium),
        )
    }
}
