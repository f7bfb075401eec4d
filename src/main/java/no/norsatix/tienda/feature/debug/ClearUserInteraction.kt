/*
 * Sends an interaction update for the chosen entry through the user API. It then turns the network
 * result into a short message and shows that message as a toast after switching to the main
 * dispatcher.
 */
package no.norsatix.tienda.feature.debug

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.core.helper.ResourceHelper

// Clears the selected user interaction and reports the outcome in a toast on the main thread.
internal suspend fun clearUserInteraction(api: UserApi, entry: Map.Entry<String, String>, strings: ResourceHelper, context: Context) {
    // Only the entry's key is sent as the interaction.
    val result = api.updateInteraction(
        interaction = entry.key
    )
    // Any response other than Success falls back to the generic failure string from resources.
    val message = when (result) {
        is NetworkResponse.Success -> "User interaction cleared"
        else -> strings.getString(
            id = R.string.data_status_generic_fail
        )
    }

    // Toasts must be shown from the main thread, and this suspend function may be resumed on any
    // dispatcher.
    withContext(context = Dispatchers.Main) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
