package no.norsatix.tienda.app

import com.belretec.messenger.support.FlowCollector2
import com.belretec.messenger.support.NavController

/**
 * Handles pop-back requests that the navigation graph cannot satisfy.
 */
class MainActivityPopBackCollector<T>(
    private val navController: NavController,
    private val activity: MainActivity
) : FlowCollector2<Any?> {

    override suspend fun emit(value: Any?) {
        // Casts unchecked; any value that is not Unit throws.
        emit(value as Unit)
    }

    suspend fun emit(value: Unit) {
        // Only when there is no earlier destination is back delegated to the activity, which
        // usually finishes it.
        if (!navController.canGoBack()) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
