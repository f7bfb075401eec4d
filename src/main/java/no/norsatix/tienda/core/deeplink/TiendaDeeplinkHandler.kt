package no.norsatix.tienda.core.deeplink

import com.belretec.messenger.support.Flow
import no.norsatix.tienda.app.navigation.model.Navigation

interface TiendaDeeplinkHandler {
    val deeplinkNavigation: Flow
    suspend fun getWebViewOrNavigate(url: String): Navigation.Direction
    fun clearDeeplink()
    /**
     * String overload; isInclusive defaults to true, matching TiendaDeeplink.URL.
     */
    fun receiveDeeplink(deeplink: String, title: String? = null, isInclusive: Boolean = true)
    fun receiveDeeplink(deeplink: TiendaDeeplink)
}
