/*
 * Suspends on the activity's pop-back app-event subscription for this NavController.
 */
package no.norsatix.tienda.app

import androidx.navigation.NavController

suspend fun popBackSubscription(activity: MainActivity, navController: NavController) {
    activity.subscribeToAppEventsPopBack(navController)
}
