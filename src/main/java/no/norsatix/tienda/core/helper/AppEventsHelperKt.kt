/*
 * Sends navigation to the home screen's ForYou tab by emitting an AppEvent.Navigate on the shared
 * event flow.
 */
@file:JvmName("AppEventsHelperKt")

package no.norsatix.tienda.core.helper

import com.belretec.messenger.support.HomeTabScreen
import kotlinx.coroutines.flow.MutableSharedFlow
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.data.model.event.AppEvent

fun MutableSharedFlow<Any>.goHome() {
    // tryEmit returns at once instead of suspending, so this can run outside a coroutine.
    tryEmit(
        AppEvent.Navigate(
            Navigation.Direction(
                direction = HomeTabScreen(R.string.analytics_screen_home),
                inclusive = false,
                tab = Navigation.Direction.Tab.ForYou
            )
        )
    )
}
