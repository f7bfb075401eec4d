/*
 * Builds the app-open analytics event, which goes only to the AppsFlyer and Firebase providers.
 * Each provider gets its own event name, and the login state is sent as a numeric extra.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders

@Serializable
data class AppOpenEvent(
  private val isLoggedIn: Boolean,
) : Event {
  /**
   * Transient keeps this provider list out of the serialized form of the event.
   */
  @Transient
  override val includedKits: Array<AnalyticsProvider> =
    arrayOf(
      ThirdPartyProviders.AppsFlyer,
      ThirdPartyProviders.Firebase
    )

  override fun getEventName(provider: AnalyticsProvider): String =
    when (provider) {
      ThirdPartyProviders.Firebase -> "app_open"
      ThirdPartyProviders.AppsFlyer -> "af_app_opened"
      else -> "app_opened"
    }

  /**
   * The key is isloggedIn, with the value 1 or 0, and it is the same for every provider.
   */
  override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
    return mapOf(
      "isloggedIn" to if(isLoggedIn) 1 else 0
    )
  }
}
