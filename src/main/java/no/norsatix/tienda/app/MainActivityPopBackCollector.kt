package no.norsatix.tienda.app

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles pop-back requests that the navigation graph cannot satisfy.
 */
class MainActivityPopBackCollector<T>(
    private val navController: NavController,
    private val activity: MainActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Casts unchecked; any value that is not Unit throws.
        emit(value as Unit)
    }

    suspend fun emit(value: Unit) {
        // Only when there is no earlier destination to pop is back delegated to the activity,
        // which usually finishes it.
        if (!navController.popBackStack()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
