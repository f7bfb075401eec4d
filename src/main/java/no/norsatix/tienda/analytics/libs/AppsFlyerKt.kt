/*
 * Sets up the AppsFlyer singleton: the partner-sharing filter, the deep-link subscription and the
 * conversion listener are all set before init and start are called. A resolved deep link is passed
 * to the app's handler. Conversion data becomes an attribution event on the analytics helper.
 * Conversion and attribution failures are only logged.
 */
package no.norsatix.tienda.analytics.libs

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.AppsFlyerAttributionEvent
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import timber.log.Timber

/**
 * Starts AppsFlyer: the install attribution it reports is tracked as an AppsFlyerAttributionEvent,
 * and a deep link it resolves (a OneLink) is handed to the deeplink handler. Sharing with partners
 * is filtered unless the user allows ads.
 */
fun setupAppsFlyer(
    application: Application,
    deeplinkHandler: TiendaDeeplinkHandler,
    analyticsHelper: AnalyticsHelper,
    configurationRepository: ConfigurationRepository,
) {
    val appsFlyer = AppsFlyerLib.getInstance()
    // An ads-allowed user gives an empty filter. A missing state, a missing user or a false flag
    // all give "all".
    appsFlyer.setSharingFilterForPartners(if (configurationRepository.state?.user?.isUserAdsAllowed == true) "" else "all")
    appsFlyer.subscribeForDeepLink { result ->
        val deepLinkValue = result.deepLink?.deepLinkValue
        // Only a found link with a non-blank value is passed on; not-found or error results are
        // dropped without a log.
        if (result.status == DeepLinkResult.Status.FOUND && !deepLinkValue.isNullOrBlank()) {
            deeplinkHandler.receiveDeeplink(deepLinkValue)
        }
    }
    val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            // Null conversion data tracks nothing.
            data ?: return
            // Each value is turned into a string. is_first_launch becomes a Boolean only for the
            // exact text true or false, so "1" or "TRUE" gives null.
            analyticsHelper.track(
                AppsFlyerAttributionEvent(
                    status = data["af_status"]?.toString(),
                    campaign = data["campaign"]?.toString(),
                    mediaSource = data["media_source"]?.toString(),
                    isFirstLaunch = data["is_first_launch"]?.toString()?.toBooleanStrictOrNull(),
                    deepLinkValue = data["deep_link_value"]?.toString(),
                ),
            )
        }

        override fun onConversionDataFail(error: String?) {
            Timber.w("AppsFlyer conversion data failed: %s", error)
        }

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) = Unit

        override fun onAttributionFailure(error: String?) {
            Timber.w("AppsFlyer attribution failed: %s", error)
        }
    }
    appsFlyer.init(application.getString(R.string.appsflyer_dev_key), conversionListener, application)
    appsFlyer.start(application)
}
