/*
 * Shows the notification permission screen content as a debug preview, with its callbacks replaced
 * by toasts so each button can be checked without changing real permissions.
 */
package no.norsatix.tienda.feature.debug.design.feature

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.notifications.permission.NotificationPermissionScreenContent
import org.koin.compose.koinInject

@Composable
fun NotificationPermissionPreviewScreen(
    navigator: DestinationsNavigator,
    granted: Boolean = true,
    helper: ResourceHelper = koinInject(),
) {
    // Captured during composition so the non-composable callbacks can show toasts with it.
    val context = LocalContext.current
    val navBarColor = TiendaTheme.semanticColors.background.backgroundPrimary
    SystemUiColors(navigationBarColor = navBarColor)
    // Dismiss shows a toast and then pops the back stack, which leaves the preview. Go to settings
    // only shows a toast and opens no system screen.
    NotificationPermissionScreenContent(
        helper = helper,
        onDismiss = {
            Toast.makeText(context, "Dismiss", Toast.LENGTH_SHORT).show()
            navigator.popBackStack()
        },
        onGoToSettings = {
            Toast.makeText(context, "Ask for permission", Toast.LENGTH_SHORT).show()
        }
    )
}
