/*
 * Models each kind of deeplink input: a raw URL with an optional title, a prebuilt Navigation, the
 * parts of an Android Intent, or no deeplink at all.
 */
package no.norsatix.tienda.core.deeplink

import android.net.Uri
import android.os.Bundle
import no.norsatix.tienda.app.navigation.model.Navigation

sealed class TiendaDeeplink {
    data class URL(
        val url: String,
        val title: String? = null,
        val isInclusive: Boolean = true
    ) : TiendaDeeplink()

    data class Direction(
        val navigation: Navigation
    ) : TiendaDeeplink()

    data class Intent(
        val intentUri: Uri?,
        val intentAction: String?,
        val intentData: String?,
        val intentExtras: Bundle?
    ) : TiendaDeeplink()

    data object None : TiendaDeeplink()
}
