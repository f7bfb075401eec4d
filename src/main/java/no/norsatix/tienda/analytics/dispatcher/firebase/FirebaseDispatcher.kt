/*
 * Forwards events and screen views to Firebase Analytics, turning each event's provider-specific
 * extras into a Bundle. Consent is read only once, in initDispatcher, and is stored as a user
 * property. A change made later is not reported until initDispatcher runs again. Tracking before
 * initDispatcher throws, because the Firebase instance is lateinit.
 */
package no.norsatix.tienda.analytics.dispatcher.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import no.norsatix.tienda.analytics.AnalyticsDispatcher
import no.norsatix.tienda.analytics.events.base.ContentViewEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders
import no.norsatix.tienda.analytics.toBundle

class FirebaseDispatcher(
    private val context: Context,
    private val thirdPartyPersonalizationAllowed: () -> Boolean,
) : AnalyticsDispatcher {

    override val provider: AnalyticsProvider = ThirdPartyProviders.Firebase

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun initDispatcher() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context).apply {
            setUserProperty(
                "allow_personalized_ads",
                if (thirdPartyPersonalizationAllowed()) "true" else "false",
            )
        }
    }

    override fun trackContentView(contentView: ContentViewEvent) {
        val bundle = Bundle().apply {
            // screen_name is added before the extras, so an extra with the same key overwrites it
            // in putAll.
            putString("screen_name", contentView.getEventName(provider))
            putAll(contentView.getEventExtras(provider).toBundle())
        }
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle,
        )
    }

    override fun trackEvent(event: Event) {
        firebaseAnalytics.logEvent(
            event.getEventName(provider),
            event.getEventExtras(provider).toBundle(),
        )
    }
}
