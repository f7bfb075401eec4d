/*
 * Describes a completed sign-up that lists AppsFlyer and Firebase as its kits, giving each kit its
 * own event name and parameter key for the same method value.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders

@Serializable
data class SignUpEvent(
    private val method: String = "android",
) : Event {
    @Transient
    override val includedKits: Array<AnalyticsProvider> = arrayOf(
        ThirdPartyProviders.AppsFlyer,
        ThirdPartyProviders.Firebase,
    )

    /**
     * Any provider other than these two falls back to the Firebase name.
     */
    override fun getEventName(provider: AnalyticsProvider) =
        when (provider) {
            ThirdPartyProviders.Firebase -> "sign_up"
            ThirdPartyProviders.AppsFlyer -> "af_complete_registration"
            else -> "sign_up"
        }

    /**
     * Both listed kits get method under their own key; any other provider gets an empty map.
     */
    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> =
        when (provider) {
            ThirdPartyProviders.Firebase ->
                mapOf("sign_up_method" to method)

            ThirdPartyProviders.AppsFlyer ->
                mapOf("af_registration_method" to method)

            else ->
                emptyMap()
        }
}
