/*
 * Gives the notification permission screen one action, which marks the permission prompt as shown
 * through the shared preference helper.
 */
package no.norsatix.tienda.feature.notifications.permission

import androidx.lifecycle.ViewModel
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper

class NotificationPermissionViewModel(
    private val sharedPreferenceHelper: SharedPreferenceHelper,
) : ViewModel() {

    fun dontShowAgain() {
        sharedPreferenceHelper.shownNotificationPermission()
    }
}
