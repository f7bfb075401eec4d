/*
 * Accepts deeplinks as strings or TiendaDeeplink values and exposes the resulting navigations as a
 * Flow for collectors.
 */
package no.norsatix.tienda.core.deeplink

import kotlinx.coroutines.flow.Flow
import no.norsatix.tienda.app.navigation.model.Navigation

interface TiendaDeeplinkHandler {
    val deeplinkNavigation: Flow<Navigation>
    suspend fun getWebViewOrNavigate(url: String): Navigation.Direction?
    fun clearDeeplink()
    fun receiveDeeplink(deeplink: String, title: String? = null, isInclusive: Boolean = true)
    fun receiveDeeplink(deeplink: TiendaDeeplink)
}
