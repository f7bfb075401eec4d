/*
 * Emits whether the notification permission prompt should be shown. The user must be logged in and
 * the POST_NOTIFICATIONS permission must be missing on Android 13 or later. In addition, either no
 * prompt has been recorded yet or the caller asks to show it again. This is combined with the app
 * start flow, so true is only emitted after AppStart.Success, and repeated equal values are
 * dropped.
 */
package no.norsatix.tienda.data.usecase.configuration

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.data.model.config.AppStart
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository

class ShowNotificationPermissionUseCase(
    private val applicationContext: Context,
    private val configurationRepository: ConfigurationRepository
) {

    private fun hasPromptedAfterAppFirstInstalled() = configurationRepository.isNotificationPermissionShown

    private fun isNotificationPermissionNeeded(): Boolean {
        // Below API 33 the permission does not need a runtime prompt, so false. The grant check is
        // repeated on every userState emission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    }

    operator fun invoke(showPushNotificationDialogAgain: Boolean): Flow<Boolean> = combine(
        configurationRepository.userState.map {
            it.isLoggedIn && isNotificationPermissionNeeded() &&
                (
                    !hasPromptedAfterAppFirstInstalled() ||
                        (showPushNotificationDialogAgain)
                    )
        },
        configurationRepository.appStartFlow
    ) { isLoggedInAndNotificationPermissionRequired, appStartStatus ->
        isLoggedInAndNotificationPermissionRequired && appStartStatus is AppStart.Success
    }.distinctUntilChanged()
}
