/*
 * Dispatches a Navigation to its platform effect. The email, share and external-URL cases act on
 * the Activity and do nothing when it is null. The customer service and Direction cases go through
 * onNavigate, and every other subtype is passed to onOther unchanged.
 */
@file:JvmName("DeepLinkerKt")

package no.norsatix.tienda.core.deeplink

import android.app.Activity
import com.belretec.messenger.support.CustomerSupportOpenerScreenDestination
import com.ramcosta.composedestinations.spec.Direction
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.extensions.email
import no.norsatix.tienda.core.common.ui.util.NavigationUtil

fun Navigation.handleAppEventNavigation(
    activity: Activity?,
    onNavigate: (Direction, Boolean) -> Unit,
    onOther: (Navigation) -> Unit
) {
    when (this) {
        is Navigation.Action.Email -> if (activity != null) {
            activity.email(
                email
            )
        }
        is Navigation.Action.Share -> if (activity != null) NavigationUtil.share(activity, subject, url)
        is Navigation.Action.OpenCustomerService -> onNavigate(CustomerSupportOpenerScreenDestination, false)
        is Navigation.External -> if (activity != null) NavigationUtil.openExternalUrlWithoutTiendaApp(activity, url)
        is Navigation.Direction -> onNavigate(direction, inclusive)
        else -> onOther(this)
    }
}
