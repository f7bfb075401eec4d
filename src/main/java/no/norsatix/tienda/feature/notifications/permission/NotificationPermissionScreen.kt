/*
 * Shows the notification prompt and wires its two buttons to the view model and the system
 * permission request. Both buttons call dontShowAgain first and then leave. Close pops the screen
 * at once, while the other button asks for POST_NOTIFICATIONS on Android 13 and later and pops
 * only when the system dialog returns. The content composable takes only strings and callbacks,
 * with no view model.
 */
package no.norsatix.tienda.feature.notifications.permission

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The prompt the home screen opens once a logged-in user on Android 13+ has not granted
 * notifications: either answer marks it as shown, so it is not offered again.
 */
@Composable
fun NotificationPermissionScreen(
    navigator: DestinationsNavigator,
    isFullScreen: Boolean = true,
    model: NotificationPermissionViewModel = koinViewModel(),
    helper: ResourceHelper = koinInject(),
) {
    // The result is ignored; granted or denied, the screen closes.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        navigator.popBackStack()
    }
    NotificationPermissionScreenContent(
        helper = helper,
        onDismiss = {
            model.dontShowAgain()
            navigator.popBackStack()
        },
        onGoToSettings = {
            model.dontShowAgain()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, hence the version
                // check around it.
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Older versions have no notification permission to request, so the screen just
                // closes.
                navigator.popBackStack()
            }
        },
    )
}

@Composable
fun NotificationPermissionScreenContent(
    helper: ResourceHelper,
    onDismiss: () -> Unit,
    onGoToSettings: () -> Unit,
) {
    // One spacing step serves as both the outer padding and the gap between children.
    Column(
        modifier = Modifier.fillMaxWidth().padding(SpacingScale.f),
        verticalArrangement = Arrangement.spacedBy(SpacingScale.f),
    ) {
        Text(text = helper.getString(R.string.profile_notification_settings_header), style = TiendaTheme.typography.title)
        Text(text = helper.getString(R.string.profile_notification_settings_description))
        // On Android 13 and later this button requests the permission in a system dialog rather
        // than opening settings.
        KButton(
            onClick = onGoToSettings,
            modifier = Modifier.fillMaxWidth(),
            text = helper.getString(R.string.profile_notification_settings_open_text),
        )
        KButton(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            text = helper.getString(R.string.common_close),
            type = KButtonType.TERTIARY,
        )
    }
}
