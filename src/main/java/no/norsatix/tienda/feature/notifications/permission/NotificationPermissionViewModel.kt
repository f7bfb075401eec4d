package no.norsatix.tienda.feature.notifications.permission

import com.belretec.messenger.support.LC2
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper

class NotificationPermissionViewModel(
    private val sharedPreferenceHelper: SharedPreferenceHelper,
) : LC2() {

    /**
     * Records that the permission prompt was shown, so it is not offered again.
     */
    fun dontShowAgain() {
        sharedPreferenceHelper.shownNotificationPermission()
    }
}
