/*
 * Sends app events to AppsFlyer and drops content views. The consent callback is read again for
 * every event, so the partner sharing filter always reflects the current choice before logging.
 * initDispatcher must run first, because the library instance is only assigned there.
 */
package no.norsatix.tienda.analytics.dispatcher.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import timber.log.Timber
import no.norsatix.tienda.analytics.AnalyticsDispatcher
import no.norsatix.tienda.analytics.events.base.ContentViewEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders

class AppsFlyerDispatcher(
    private val context: Context,
    private val thirdPartyPersonalizationAllowed: () -> Boolean,
) : AnalyticsDispatcher {

    override val provider: AnalyticsProvider = ThirdPartyProviders.AppsFlyer

    /**
     * Reading this before initDispatcher throws UninitializedPropertyAccessException.
     */
    private lateinit var appsFlyerLib: AppsFlyerLib

    override fun initDispatcher() {
        appsFlyerLib = AppsFlyerLib.getInstance()
    }

    override fun trackEvent(event: Event) {
        // When personalization is not allowed, the filter is "all", which blocks sharing with
        // every partner for this and later events.
        appsFlyerLib.setSharingFilterForPartners(if (thirdPartyPersonalizationAllowed()) "" else "all")
        appsFlyerLib.logEvent(
            context,
            event.getEventName(provider),
            event.getEventExtras(provider),
        )
        Timber.d(
            "Appsflyer INAPP event dispatched: %s Params: %s",
            event.getEventName(provider),
            event.getEventExtras(provider),
        )
    }

    // Content views are not sent to AppsFlyer
    override fun trackContentView(contentView: ContentViewEvent) = Unit
}
