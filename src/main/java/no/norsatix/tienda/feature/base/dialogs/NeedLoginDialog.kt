/*
 * Shows a dialog telling the user they must log in, offering to log in or to create an account.
 * The dialog model pairs each button, and dismissal, with a UI event. The callback passed to
 * TiendaAlertDialog turns those events back into navigator calls.
 */
package no.norsatix.tienda.feature.base.dialogs

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.LoginFormScreen
import com.belretec.messenger.support.SignupScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper
import org.koin.compose.koinInject

@Composable
fun NeedLoginScreen(
    navigator: DestinationsNavigator,
    helper: ResourceHelper = koinInject(),
) {
    // Each text is looked up through ResourceHelper when the composable runs, so the dialog shows
    // the strings for the current resources.
    val dialogContent = TiendaAlertDialogModel(
        titleText = helper.getString(R.string.dialog_needs_login_title),
        descriptionText = helper.getString(R.string.dialog_needs_login_message),
        positiveButtonText = helper.getString(R.string.dialog_needs_login_btn_login),
        negativeButtonText = helper.getString(R.string.dialog_needs_login_btn_create),
        positiveEvent = LoginNavigation(LoginFormScreen()),
        dismissEvent = DismissNeedLogin,
        negativeEvent = SignUpNavigation(SignupScreenDestination()),
    )
    // Dismissing calls navigateUp, which leaves this screen; the two buttons open the Direction
    // stored in their event. Any other event type matches no branch and is ignored.
    TiendaAlertDialog(dialogContent, helper, { event ->
        when (event) {
            is DismissNeedLogin -> navigator.navigateUp()
            is LoginNavigation -> navigator.navigate(event.direction, null, null)
            is SignUpNavigation -> navigator.navigate(event.direction, null, null)
        }
    })
}
