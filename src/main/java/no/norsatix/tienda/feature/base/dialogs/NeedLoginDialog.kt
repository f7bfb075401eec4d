package no.norsatix.tienda.feature.base.dialogs

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.a72
import com.belretec.messenger.support.r40
import com.belretec.messenger.support.v51
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper
import org.koin.compose.koinInject

/**
 * Login prompt whose buttons emit events that the handler below maps to navigation.
 */
@Composable
fun NeedLoginScreen(
    navigator: r40,
    helper: ResourceHelper = koinInject(),
) {
    val dialogContent = TiendaAlertDialogModel(
        title = helper.getString(R.string.dialog_needs_login_title),
        message = helper.getString(R.string.dialog_needs_login_message),
        confirmationText = helper.getString(R.string.dialog_needs_login_btn_login),
        dismissText = helper.getString(R.string.dialog_needs_login_btn_create),
        confirmationEvent = LoginNavigation(v51.d(v51.a)),
        dismissEvent = DismissNeedLogin,
        additionalDismissalEvent = SignUpNavigation(a72.d(a72.a, null, 3)),
    )
    // Each event type the model can emit has a branch here, so adding an event needs a matching
    // branch.
    TiendaAlertDialog(dialogContent, helper, { event ->
        when (event) {
            is DismissNeedLogin -> navigator.navigateUp()
            is LoginNavigation -> navigator.navigate(event.direction, null, null)
            is SignUpNavigation -> navigator.navigate(event.direction, null, null)
        }
    })
}
