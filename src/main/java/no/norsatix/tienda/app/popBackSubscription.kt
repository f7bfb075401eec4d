package no.norsatix.tienda.app

import com.belretec.messenger.support.el1

/**
 * Suspends for as long as the pop-back subscription runs.
 */
suspend fun popBackSubscription(activity: MainActivity, navController: el1) {
    activity.subscribeToAppEventsPopBack(navController)
}
