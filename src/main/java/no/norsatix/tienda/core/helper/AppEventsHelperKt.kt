@file:JvmName("AppEventsHelperKt")

package no.norsatix.tienda.core.helper

import com.belretec.messenger.support.wj1
import com.belretec.messenger.support.yz0
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.data.model.event.AppEvent

/**
 * Emits a navigation to the home route on the ForYou tab; canPop lets the user go back from it.
 */
fun wj1.goHome() {
    d(
        AppEvent.Navigate(
            Navigation.Direction(
                route = yz0.a.c(R.string.analytics_screen_home),
                canPop = true,
                tab = Navigation.Direction.Tab.ForYou
            )
        )
    )
}
