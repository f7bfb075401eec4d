package no.norsatix.tienda.analytics.libs

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository

// The code names no AppsFlyer dev key; a placeholder like the Dixa API keys.
private const val APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

/**
 * Starts AppsFlyer attribution once the app is fully loaded. OneLink links that
 * TiendaDeeplinkHandlerImpl hands to performOnDeepLinking come back here resolved and go to the
 * deeplink handler like any other link.
 */
fun setupAppsFlyer(
    application: Application,
    deeplinkHandler: TiendaDeeplinkHandler,
    analyticsHelper: AnalyticsHelper,
    configurationRepository: ConfigurationRepository,
) {
    val appsFlyer = AppsFlyerLib.getInstance()
    appsFlyer.init(APPSFLYER_DEV_KEY, null, application)
    appsFlyer.subscribeForDeepLink { result ->
        if (result.status == DeepLinkResult.Status.FOUND) {
            result.deepLink?.deepLinkValue?.let { deeplinkHandler.receiveDeeplink(it) }
        }
    }
    appsFlyer.start(application)
}
